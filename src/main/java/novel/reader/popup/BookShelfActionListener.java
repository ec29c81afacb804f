package novel.reader.popup;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import host.AppHost;

import bc.GidParser;

import app.novel.browser2.NovelAppHelper;

import app.reader.ReadProgress;

import app.novel.reader.TtsUbcTracker;

public class BookShelfActionListener implements NovelAddToBookShelfActionBarView.ActionListener{
    /**
     * 上部分工具栏书架按钮的点击回调
     *
     * @param addResult
     */
    @Override
    public void onAddResult(boolean addResult, ReadProgress readProgress) {
        // True means the book is already on the shelf, so the button opens the shelf; false adds
        // it.
        if (addResult) {

            // 朗读播放中不要进入书架
            if (TtsUbcTracker.ttsPlaying) {
                Intent intent = new Intent(AppHost.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHost.getAppContext().startActivity(intent);
            } else {
                // 加过书架了直接进入书架
                NovelHomeActivity.launch(NovelAppHelper.getContext(), "detail", NovelHomeActivity.HomeTab.BOOKSHELF);
            }
        } else {
            GidParser.addToShelf(readProgress, 1);
        }
    }
}
