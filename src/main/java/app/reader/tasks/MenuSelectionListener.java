/*
 * Stores the menu's chapter names on the activity first. Then, unless the activity's read progress
 * has pirateReadExp set, it passes the same received list to normalizeChapterTitles.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

import reader.util.BookDataUtils;

public class MenuSelectionListener implements NADefaultMenuView.OnChapterObtainListener{
    public final LiteReaderActivity activity;

    public MenuSelectionListener(LiteReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void obtainChapters(List<String> chapterNames) {
        LiteReaderActivity.setChapterNames(activity, chapterNames);
        if (!LiteReaderActivity.readProgressOf(activity).pirateReadExp)
            BookDataUtils.normalizeChapterTitles(chapterNames);
    }
}
