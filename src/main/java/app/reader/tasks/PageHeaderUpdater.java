/*
 * Refreshes the reader's page header from the current chapter. It first sets colors from the
 * reader controller and theme, then sets the header title. When the chapter info carries a title,
 * it also sets a shortened floating title, a day or night image and a click handler. In anchor
 * mode the chapter comes from the anchor page; otherwise it comes from the header page, which is
 * first filled from the adapter's last visible page when unset. A non-negative pageIndex overrides
 * either source. Any exception is caught and printed, so a failure midway leaves the steps already
 * done in place.
 */
package app.reader.tasks;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import book.BookModel;
import app.chapter.ChapterAuth;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import app.reader.menu.ImageUriSetter;
import app.reader.menu.ReaderUtility;
import app.reader.repository.ReaderBookRepository;

/**
 * 刷新页头的章节标题、配色、图片和点击事件
 */
public class PageHeaderUpdater implements Runnable {
    public final LiteReaderView readerView;
    /**
     * Chapter index in the book model to show instead of the page-derived chapter; any negative
     * value keeps the page-derived one.
     */
    public final int pageIndex;

    public PageHeaderUpdater(LiteReaderView readerView, int pageIndex) {
        this.readerView = readerView;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        try {
            // If ReaderHost.instance is null, coloring is skipped but the title updates below
            // still run.
            ReaderController readerController = (ReaderController) ReaderHost.instance;
            if (readerController != null) {
                LiteReaderView.getHeaderTitleView(this.readerView).setBackgroundColor(readerController.getBackgroundColor());
                LiteReaderView.getFloatTitleView(this.readerView).setBackgroundColor(readerController.getBackgroundColor());
                // The header view's background comes from ReaderUtility and the view's context,
                // while both title views use the controller's background color.
                LiteReaderView.getHeaderView(this.readerView).setBackgroundColor(ReaderUtility.getBackgroundColor(this.readerView.getContext()));
                // In the default dark theme both titles take the controller's theme text color;
                // otherwise they take a fixed parsed color.
                if (ReaderUtility.isDefaultDark()) {
                    LiteReaderView.getHeaderTitleView(this.readerView).setTextColor(readerController.getThemeTextColor());
                    LiteReaderView.getFloatTitleView(this.readerView).setTextColor(readerController.getThemeTextColor());
                } else {
                    LiteReaderView.getHeaderTitleView(this.readerView).setTextColor(Color.parseColor("#8a000000"));
                    LiteReaderView.getFloatTitleView(this.readerView).setTextColor(Color.parseColor("#8a000000"));
                }
            }
            ChapterAuth info;
            String title;
            if (LiteReaderView.isAnchorMode(this.readerView)) {
                // Anchor mode needs the anchor page for the chapter index, plus the header title
                // view and header page; if any is null the header is left unchanged.
                if (LiteReaderView.getAnchorPage(this.readerView) == null || LiteReaderView.getHeaderTitleView(this.readerView) == null || LiteReaderView.getHeaderPage(this.readerView) == null) {
                    return;
                }
                // Without a loaded book model there are no titles or chapter info to show.
                BookModel pages = ReaderBookRepository.getInstance().modelList;
                if (pages == null) {
                    return;
                }

                title = pages.getChapterTitle(LiteReaderView.getAnchorPage(this.readerView).chapterIndex);
                info = pages.getChapterInfo(LiteReaderView.getAnchorPage(this.readerView).chapterIndex);
                // Example: with the anchor page in chapter 3 and pageIndex 5, chapter 5's title
                // and info are shown; with pageIndex -1, chapter 3 is kept.
                if (this.pageIndex >= 0) {
                    title = pages.getChapterTitle(this.pageIndex);
                    info = pages.getChapterInfo(this.pageIndex);
                }

                LiteReaderView.getHeaderTitleView(this.readerView).setText(title);
                LiteReaderView.getHeaderView(this.readerView).setVisibility(View.VISIBLE);
                // The floating title, image and click handler change only when the chapter info
                // has a non-empty title; otherwise they keep whatever they showed before.
                if (info != null && !TextUtils.isEmpty(info.title)) {
                    title = info.title;
                    // Titles longer than 8 characters keep their first 7 plus "..."; a
                    // 10-character title becomes 7 characters and the ellipsis, while an
                    // 8-character title is shown whole.
                    if (info.title.length() > 8) {
                        title = info.title.substring(0, 7) + "...";
                    }

                    LiteReaderView.getFloatTitleView(this.readerView).setText(title);
                    if (LiteReaderView.getHeaderImageView(this.readerView) != null) {
                        // The image is set only for a view implementing ImageUriSetter and only
                        // when the URL for the current theme is non-empty; otherwise the previous
                        // image stays.
                        if (ReaderUtility.isDefaultDark()) {
                            if (LiteReaderView.getHeaderImageView(this.readerView) instanceof ImageUriSetter && !TextUtils.isEmpty(info.nightImageUrl)) {
                                ((ImageUriSetter) LiteReaderView.getHeaderImageView(this.readerView)).setImageURI(info.nightImageUrl);
                            }
                        } else if (LiteReaderView.getHeaderImageView(this.readerView) instanceof ImageUriSetter && !TextUtils.isEmpty(info.dayImageUrl)) {
                            ((ImageUriSetter) LiteReaderView.getHeaderImageView(this.readerView)).setImageURI(info.dayImageUrl);
                        }
                    }

                    final String clickUrl = info.clickUrl;
                    // The listener receives this chapter's click URL as it stands now, replacing
                    // any listener set by an earlier run.
                    LiteReaderView.getHeaderView(this.readerView).setOnClickListener(new ReaderClickListener(this, clickUrl));
                }
            } else {
                // Outside anchor mode the header page is set lazily from the adapter's last
                // visible page, and only when none is stored and the adapter exists.
                if (LiteReaderView.getHeaderPage(this.readerView) == null) {
                    if (LiteReaderView.getListAdapter(this.readerView) != null) {
                        LiteReaderView.setHeaderPage(this.readerView, LiteReaderView.getListAdapter(this.readerView).getLastVisiblePage(LiteReaderView.getListView(this.readerView)));
                    }
                }

                // The header page can still be null here if the adapter was missing or returned no
                // visible page.
                if (LiteReaderView.getHeaderTitleView(this.readerView) == null || LiteReaderView.getHeaderPage(this.readerView) == null) {
                    return;
                }
                BookModel pages = ReaderBookRepository.getInstance().modelList;
                if (pages == null) {
                    return;
                }

                String chapterTitle = null;
                if (LiteReaderView.getHeaderPage(this.readerView) != null) {
                    chapterTitle = pages.getChapterTitle(LiteReaderView.getHeaderPage(this.readerView).chapterIndex);
                }

                info = null;
                if (LiteReaderView.getHeaderPage(this.readerView) != null) {
                    info = pages.getChapterInfo(LiteReaderView.getHeaderPage(this.readerView).chapterIndex);
                }
                title = chapterTitle;
                // As in anchor mode, a non-negative pageIndex replaces the header page's chapter
                // for both the title and the info.
                if (this.pageIndex >= 0) {
                    title = pages.getChapterTitle(this.pageIndex);
                    info = pages.getChapterInfo(this.pageIndex);
                }

                LiteReaderView.getHeaderTitleView(this.readerView).setText(title);
                LiteReaderView.getHeaderView(this.readerView).setVisibility(View.VISIBLE);
                if (info != null && !TextUtils.isEmpty(info.title)) {
                    title = info.title;
                    if (info.title.length() > 8) {
                        title = info.title.substring(0, 7) + "...";
                    }

                    LiteReaderView.getFloatTitleView(this.readerView).setText(title);
                    if (LiteReaderView.getHeaderImageView(this.readerView) != null) {
                        if (ReaderUtility.isDefaultDark()) {
                            if (LiteReaderView.getHeaderImageView(this.readerView) instanceof ImageUriSetter && !TextUtils.isEmpty(info.nightImageUrl)) {
                                ((ImageUriSetter) LiteReaderView.getHeaderImageView(this.readerView)).setImageURI(info.nightImageUrl);
                            }
                        } else if (LiteReaderView.getHeaderImageView(this.readerView) instanceof ImageUriSetter && !TextUtils.isEmpty(info.dayImageUrl)) {
                            ((ImageUriSetter) LiteReaderView.getHeaderImageView(this.readerView)).setImageURI(info.dayImageUrl);
                        }
                    }

                    String clickUrl = info.clickUrl;
                    // This branch attaches AltReaderClickListener, whereas the anchor branch
                    // attaches ReaderClickListener.
                    LiteReaderView.getHeaderView(this.readerView).setOnClickListener(new AltReaderClickListener(this, clickUrl));
                }
            }
        } catch (Exception e) {
            // Errors from missing views or model lookups are printed and not rethrown, so the
            // runnable never fails its caller.
            e.printStackTrace();
        }

    }
}
