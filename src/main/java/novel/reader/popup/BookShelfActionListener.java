/*
 * Handles the top toolbar's bookshelf button result. A true result means the book is already on
 * the shelf: the bookshelf tab of the novel home opens with source "detail", unless read-aloud
 * playback is running, in which case a full-screen guide asks the user to stop it first. A false
 * result adds the current reading progress to the shelf without navigating anywhere.
 */
package novel.reader.popup;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import host.AppHost;

import novel.novel.sdk.shelf.base.ShelfManager;

import app.novel.browser2.NovelAppHelper;

import app.reader.ReadProgress;

import reader.playback.ReaderState;

public class BookShelfActionListener implements NovelAddToBookShelfActionBarView.ActionListener{
    /**
     * 上部分工具栏书架按钮的点击回调
     *
     * @param addResult
     */
    @Override
    public void onAddResult(boolean addResult, ReadProgress readProgress) {
        if (addResult) {

            // 朗读播放中不要进入书架
            if (ReaderState.getInstance().isPlaying()) {
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added.
                Intent intent = new Intent(AppHost.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHost.getAppContext().startActivity(intent);
            } else {
                // 加过书架了直接进入书架
                NovelHomeActivity.start(NovelAppHelper.getContext(), "detail", NovelHomeActivity.Tab.BOOKSHELF);
            }
        } else {
            ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(readProgress);
        }
    }
}
