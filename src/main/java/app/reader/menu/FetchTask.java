package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import java.util.List;

import app.book.ChapterInfo;
import app.reader.controller.ReaderController;
import book.BookModel;
import catalog.ResourceItem;
import reader.text.view.ReaderTextPageView;

/**
 * The change-source menu's item click: the chapter on screen is fetched again from the source
 * picked (the source's JSON becomes the chapter's extra info, which the chapter load hands to the
 * host), and the menu closes.
 */
public class FetchTask implements BMenuView.MenuClickListener {
    public final MenuViewController owner;

    public FetchTask(MenuViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onExitClick(int position) {
        List<ResourceItem> sources = owner.chapters;
        ReaderController reader = owner.reader;
        // The tapped position may not fit the current list, so out-of-range taps are ignored.
        if (sources == null || position < 0 || position >= sources.size() || reader == null) {
            return;
        }
        ResourceItem source = sources.get(position);
        ReaderTextPageView pageView = reader.getCurrentModel();
        if (source == null || pageView == null) {
            return;
        }
        BookModel model = pageView.textModel;
        // The chapter on the current page is the one fetched again, whatever chapter the menu
        // shows.
        int chapterIndex = pageView.currentPage.chapterIndex;
        ChapterInfo chapter = model != null && model.bookDirectory != null ? model.bookDirectory.getChapter(chapterIndex) : null;
        if (chapter == null) {
            return;
        }
        // Must be set before reloadChapter so that the reload hands this source's extra to the
        // host.
        chapter.extraInfo = source.extra;
        owner.hideMenu();
        reader.reloadChapter(chapterIndex);
    }
}
