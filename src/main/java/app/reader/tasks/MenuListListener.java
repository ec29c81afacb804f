/*
 * Receives the chapter names from the menu and stores them on the activity through
 * setChapterNames. When the read progress flag pirateReadExp is false, the received titles are
 * then normalized, which happens only after they have been stored.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

import reader.util.BookDataUtils;

public class MenuListListener implements NADefaultMenuView.OnChapterObtainListener{

    public final LiteReaderActivity activity;

    public MenuListListener(LiteReaderActivity activity){
        this.activity = activity;
    }
    @Override
    public void obtainChapters(List<String> chapterNames) {
        LiteReaderActivity.setChapterNames(activity, chapterNames);
        if (!LiteReaderActivity.readProgressOf(activity).pirateReadExp)
            BookDataUtils.normalizeChapterTitles(chapterNames);
    }
}
