package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

import reader.util.BookDataUtils;

/**
 * Stores the chapter names from the menu on the activity.
 */
public class MenuListListener implements NADefaultMenuView.OnChapterObtainListener{

    public final LiteReaderActivity.LoadCallback activityHolder;

    public MenuListListener(LiteReaderActivity.LoadCallback activityHolder){
        this.activityHolder = activityHolder;
    }
    @Override
    public void onChaptersObtained(List<String> chapterNames) {
        LiteReaderActivity.setChapterNames(activityHolder.activity, chapterNames);
        // Names are normalized only for books that are not pirated; this reads the book holder
        // without a null check.
        if (!LiteReaderActivity.getBookHolder(activityHolder.activity).isPiratedBook)
            BookDataUtils.normalizeChapterTitles(chapterNames);
    }
}
