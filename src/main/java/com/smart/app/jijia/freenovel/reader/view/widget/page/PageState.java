/*
 * Keeps one book's reading position and lays the current chapter's text out into pages for the
 * page view. loadChapter is the hub: it takes the chapter list from the listener, reads cached
 * text from disk or fetches the list or text from the server, lays the text out by the view's size
 * and paints, clamps the page index, then tells the listener and the view. Page turns, seeks,
 * read-aloud and setting changes move chapterIndex and pageIndex through loadChapter or
 * notifyPage, and notifyPage also writes the position into the book info. An ad page can follow a
 * finished chapter's text pages while the view holds an ad view. Fetch results arrive on the main
 * thread and are dropped when the reader has moved to another chapter meanwhile.
 */
package com.smart.app.jijia.freenovel.reader.view.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.service.ReadAloudService;
import com.smart.app.jijia.freenovel.reader.view.widget.page.animation.PageAnimation;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import api.ApiClient;
import contract.ReadBookView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reader.ChapterCacheManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reading position and page layout of one book in the page view: loads the current chapter's
 * text, breaks it into pages and moves between pages and chapters.
 */
public class PageState {
    public interface PageListener {
        List<BookChapterBean> getChapters();

        void setChapters(List<BookChapterBean> chapters);

        void onPageCountChanged(int count);

        void onChapterChanged(int chapterIndex);

        void onPageChanged(int chapterIndex, int pageIndex, boolean isAutoPurchase);
    }

    private final PageView view;
    private final Context context;
    private final BookInfoBean bookInfo;
    private final PageListener listener;
    private final ReadSettings settings = ReadSettings.getInstance();
    private TxtChapter chapter;
    private int chapterIndex;
    private int pageIndex;
    private int battery;
    /**
     * -1 means no spoken position; setReadAloudProgress stores the offset and resetReadState sets
     * it back.
     */
    private int readAloudProgress = -1;
    /**
     * Page where the text handed to the speech service starts; progress offsets are counted from
     * here.
     */
    private int readAloudPage;
    /** Read-aloud asked for while the chapter was loading: it starts once the chapter is ready. */
    private boolean readAloudPending;
    /**
     * An ad page exists only while needAd is true and adEnabled is false; see hasAdPage.
     */
    private boolean adEnabled;
    private boolean needAd = true;
    private PageAnimation.Mode pageMode;
    /**
     * lineHeight, top and left are set by layout and read by draw and charIndexAt; lineHeight
     * stays 0 until the first layout, which charIndexAt checks.
     */
    private float lineHeight;
    private float top;
    private float left;

    PageState(PageView view, Context context, BookInfoBean bookInfo, PageListener listener) {
        this.view = view;
        this.context = context;
        this.bookInfo = bookInfo;
        this.listener = listener;
        // Negative stored positions start at the book's first chapter or page.
        this.chapterIndex = Math.max(0, bookInfo.getCurChapterIndex());
        this.pageIndex = Math.max(0, bookInfo.getCurChapterPage());
        this.pageMode = PageAnimation.Mode.getPageMode(settings.getPageModeValue());
    }

    public void initPageView() {
        loadChapter(chapterIndex, pageIndex);
    }

    /** Chapter text cached on disk under files/chapters/<bookId>/<index>.txt; null when absent. */
    private String readChapterText(int index) {
        File file = ChapterCacheManager.chapterFile(bookInfo.getBookId(), index);
        try {
            // Decoded as UTF-8, the same charset fetchText writes with. Any read failure counts as
            // absent, so the chapter is fetched again.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void loadChapter(int index, int page) {
        List<BookChapterBean> chapters = listener.getChapters();
        // A fresh chapter object on each load, so pages are rebuilt from scratch and status starts
        // as LOADING.
        chapter = new TxtChapter(index);
        chapterIndex = index;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Not laid out yet: keep the position, the view's first size change loads it.
            pageIndex = page;
            return;
        }
        // A server book with no chapter list: the list is fetched and this chapter stays LOADING,
        // with one empty page, until the fetch ends.
        if ((chapters == null || chapters.isEmpty()) && !BookInfoBean.LOCAL_TAG.equals(bookInfo.getTag())) {
            fetchChapters(index, page);
        } else if (chapters == null || chapters.isEmpty() || index >= chapters.size()) {
            chapter.status = TxtChapter.Status.EMPTY;
        } else {
            chapter.title = chapters.get(index).getChapterName();
            String text = readChapterText(index);
            // Missing text is laid out as an empty string, so the page shows the title while
            // fetchText runs.
            chapter.status = text == null ? TxtChapter.Status.LOADING : TxtChapter.Status.FINISH;
            if (text == null) fetchText(chapters.get(index), index, page);
            layout(text == null ? "" : text);
            listener.onChapterChanged(index);
        }
        // Keeps at least one page so draw and pageText always have a page 0 to read.
        if (chapter.pages.isEmpty()) chapter.pages.add(new ArrayList<>());
        // Integer.MAX_VALUE from prevPage lands on the last page. Example: 5 text pages plus an ad
        // page give a count of 6, so MAX_VALUE becomes index 5, the ad page.
        pageIndex = Math.max(0, Math.min(page, getPageCount() - 1));
        listener.onPageCountChanged(getPageCount());
        notifyPage();
    }

    /** A book from the server without stored chapters: its chapter list, stored, then the chapter. */
    private void fetchChapters(int index, int page) {
        // The request runs on an io thread and its result is handled on the main thread, where
        // view state is changed.
        ApiClient.getInstance().getChapterList(bookInfo.getBookId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A null list counts as an error, an empty one as a book without chapters.
                    if (resp.data == null || resp.data.isEmpty()) {
                        showStatus(index, resp.data == null ? TxtChapter.Status.ERROR : TxtChapter.Status.EMPTY);
                        return;
                    }
                    // Each chapter gets the book's id and its position in the list before it is
                    // stored.
                    for (int i = 0; i < resp.data.size(); i++) {
                        resp.data.get(i).setBookId(bookInfo.getBookId());
                        resp.data.get(i).setCurChapterIndex(i);
                    }
                    // insertInTx stores the whole list in one transaction.
                    DatabaseHolder.getDaoSession().getBookChapterBeanDao().insertInTx(resp.data);
                    listener.setChapters(resp.data);
                    onFetched(index, page);
                }, e -> showStatus(index, TxtChapter.Status.ERROR));
    }

    /** A chapter's text from the server, written where the reader reads it, then shown. */
    private void fetchText(BookChapterBean stored, int index, int page) {
        // the chapter's id is the AdInfo source, as the chapter DAO reads it
        ApiClient.getInstance().getChapterContent(bookInfo.getBookId(), stored.getAdSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    File file = ChapterCacheManager.chapterFile(bookInfo.getBookId(), index);
                    file.getParentFile().mkdirs();
                    // An exception thrown while writing here goes to the error consumer below, so
                    // the chapter shows the error message.
                    Files.write(file.toPath(), resp.data.getContent().getBytes(StandardCharsets.UTF_8));
                    onFetched(index, page);
                }, e -> showStatus(index, TxtChapter.Status.ERROR));
    }

    private void onFetched(int index, int page) {
        // A result for a chapter the reader has already left is dropped.
        if (index != chapterIndex) return;
        // Restores the requested page. The context must implement ReadBookView, or the cast on the
        // next line throws.
        pageIndex = page;
        ((ReadBookView) context).onChapterReady(0);
    }

    private void showStatus(int index, TxtChapter.Status status) {
        if (index != chapterIndex) return;
        chapter.status = status;
        listener.onPageCountChanged(getPageCount());
        notifyPage();
    }

    /**
     * Pages are cut by line count. Example: 18 sp at scaled density 3 gives 54 px text. top
     * reserves the top padding plus two tip sizes for the title line, and height also leaves two
     * tip sizes for the status line at the bottom. A height of 1800 px with a 72 px lineHeight
     * gives 25 lines per page.
     */
    private void layout(String text) {
        chapter.pages.clear();
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        view.textPaint.setTextSize(settings.getTextSize() * density);
        view.textPaint.setTypeface(settings.getFontPath().isEmpty() ? Typeface.DEFAULT : Typeface.createFromFile(settings.getFontPath()));
        Paint.FontMetrics fm = view.textPaint.getFontMetrics();
        lineHeight = (fm.descent - fm.ascent) * settings.getLineSpacing();
        left = settings.getPaddingLeft() * density;
        top = settings.getPaddingTop() * density + view.tipPaint.getTextSize() * 2;
        float width = view.getWidth() - left - settings.getPaddingRight() * density;
        float height = view.getHeight() - top - settings.getPaddingBottom() * density - view.tipPaint.getTextSize() * 2;
        // A layout area with no width or height leaves no pages; loadChapter then adds one empty
        // page.
        if (width <= 0 || height <= 0) return;
        int linesPerPage = Math.max(1, (int) (height / lineHeight));
        List<String> page = new ArrayList<>();
        // The title takes the first line of the first page, so it is counted in pageText and
        // charIndexAt as well.
        if (chapter.title != null) page.add(chapter.title);
        // Up to four full-width spaces of indent; the setting is clamped to the range 0 to 4.
        String indent = "\u3000\u3000\u3000\u3000".substring(0, Math.max(0, Math.min(4, settings.getIndent())));
        for (String para : text.split("\n")) {
            // A blank paragraph becomes one empty line. Other paragraphs are trimmed, then
            // indented.
            String rest = para.trim().isEmpty() ? "" : indent + para.trim();
            do {
                // breakText counts the characters that fit in the width. At least 1 is taken so
                // the loop moves on even when one glyph is wider than the line, and an empty rest
                // adds one empty line, then ends the loop.
                int n = rest.isEmpty() ? 0 : Math.max(1, view.textPaint.breakText(rest, true, width, null));
                page.add(rest.substring(0, n));
                rest = rest.substring(n);
                if (page.size() >= linesPerPage) {
                    chapter.pages.add(page);
                    page = new ArrayList<>();
                }
            } while (!rest.isEmpty());
        }
        // The last, partly filled page.
        if (!page.isEmpty()) chapter.pages.add(page);
    }

    private int getPageCount() {
        return chapter.getPageSize() + (hasAdPage() ? 1 : 0);
    }

    /** After a finished chapter's text, while the view holds an ad for it (taken on a turn towards it). */
    private boolean hasAdPage() {
        // The ad page follows only finished text, so loading, error and empty chapters never count
        // it.
        return needAd && !adEnabled && chapter.status == TxtChapter.Status.FINISH && view.hasAdView();
    }

    boolean isAdPage() {
        // The ad page is the index just past the last text page.
        return chapter != null && hasAdPage() && pageIndex == chapter.getPageSize();
    }

    private void notifyPage() {
        // The position is written into the book info on each page change; refreshPage then adds or
        // removes the ad view to match.
        bookInfo.setCurChapterIndex(chapterIndex);
        bookInfo.setCurChapterPage(pageIndex);
        listener.onPageChanged(chapterIndex, pageIndex, false);
        view.refreshPage(0, true);
    }

    void draw(Canvas canvas) {
        if (chapter == null) return;
        // the text colour follows the day/night theme, as the background does
        view.textPaint.setColor(settings.getTextColor());
        // The title sits on the top tip line, indented by the tip margin plus the text's left
        // padding.
        float tip = view.tipPaint.getTextSize();
        float density = context.getResources().getDisplayMetrics().density;
        // the title and status lines sit within the tip margins
        float tipLeft = settings.getTipPaddingLeft() * density;
        float tipRight = view.getWidth() - (settings.getPaddingRight() + settings.getTipPaddingRight()) * density;
        if (chapter.title != null) canvas.drawText(chapter.title, tipLeft + left, settings.getTipPaddingTop() * density + tip * 1.5f, view.tipPaint);
        if (chapter.status != TxtChapter.Status.FINISH) {
            String msg = chapter.status == TxtChapter.Status.EMPTY ? "暂无章节" : chapter.status == TxtChapter.Status.ERROR ? "章节内容加载失败" : "正在加载...";
            canvas.drawText(msg, left, top + lineHeight, view.textPaint);
        } else {
            float y = top;
            // Min keeps the index within the text pages. Each line's baseline lies one lineHeight
            // below the one before, starting at top.
            for (String line : chapter.pages.get(Math.min(pageIndex, chapter.getPageSize() - 1))) {
                y += lineHeight;
                canvas.drawText(line, left, y, view.textPaint);
            }
        }
        float statusY = view.getHeight() - settings.getTipPaddingBottom() * density - tip * 0.5f;
        // time and battery only when the status info is on; the page number always
        if (settings.isStatusInfoEnabled()) {
            // The time is formatted on each draw. The battery is the last level passed to
            // updateBattery, 0 until then.
            String status = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()) + "  " + battery + "%";
            canvas.drawText(status, tipLeft + left, statusY, view.tipPaint);
        }
        String page = (pageIndex + 1) + "/" + getPageCount();
        // Right-aligned by measuring the text against tipRight; the count includes the ad page.
        canvas.drawText(page, tipRight - view.tipPaint.measureText(page), statusY, view.tipPaint);
    }

    String currentPageText() {
        // The ad page has no text, so selection and copy get an empty string.
        if (chapter == null || isAdPage()) return "";
        return pageText(pageIndex);
    }

    private String pageText(int page) {
        // Lines are joined without separators, so character indices match those counted in
        // charIndexAt.
        if (page >= chapter.getPageSize()) return "";
        StringBuilder sb = new StringBuilder();
        for (String line : chapter.pages.get(page)) sb.append(line);
        return sb.toString();
    }

    int charIndexAt(int x, int y) {
        if (chapter == null || isAdPage() || pageIndex >= chapter.getPageSize() || lineHeight <= 0) return -1;
        List<String> lines = chapter.pages.get(pageIndex);
        int line = (int) ((y - top) / lineHeight);
        if (line < 0 || line >= lines.size()) return -1;
        int before = 0;
        for (int i = 0; i < line; i++) before += lines.get(i).length();
        int n = view.textPaint.breakText(lines.get(line), true, Math.max(0, x - left), null);
        return before + Math.min(n, Math.max(0, lines.get(line).length() - 1));
    }

    public boolean nextPage() {
        List<BookChapterBean> chapters = listener.getChapters();
        // On the last text page an ad view is taken first, so the page count just below already
        // includes a new ad page.
        if (needAd && !adEnabled && pageIndex == chapter.getPageSize() - 1) view.takeAdView();
        boolean inChapter = pageIndex < getPageCount() - 1;
        // On the last page of the last chapter, or with no list, nothing turns and no animation
        // starts.
        if (!inChapter && (chapters == null || chapterIndex >= chapters.size() - 1)) return false;
        // startTurn snapshots the page shown, so it must run before the index changes.
        view.startTurn(pageMode, true);
        if (inChapter) {
            pageIndex++;
            notifyPage();
        } else {
            loadChapter(chapterIndex + 1, 0);
        }
        return true;
    }

    public boolean prevPage() {
        if (pageIndex == 0 && chapterIndex == 0) return false;
        // Going back from a chapter's first page takes an ad view, so the previous chapter can end
        // on an ad page.
        if (needAd && !adEnabled && pageIndex == 0) view.takeAdView();
        view.startTurn(pageMode, false);
        if (pageIndex > 0) {
            pageIndex--;
            notifyPage();
        } else {
            // loadChapter clamps MAX_VALUE to the previous chapter's last page.
            loadChapter(chapterIndex - 1, Integer.MAX_VALUE);
        }
        return true;
    }

    public void seekToPage(int page) {
        pageIndex = Math.max(0, Math.min(page, getPageCount() - 1));
        notifyPage();
    }

    public void jumpToChapterPage(int chapter, int page) {
        loadChapter(chapter, page);
    }

    /** Moves to the next chapter; false when there is none. */
    public boolean playNextChapter() {
        List<BookChapterBean> chapters = listener.getChapters();
        // Fails at the last chapter or when no list has been loaded.
        if (chapters == null || chapterIndex >= chapters.size() - 1) return false;
        loadChapter(chapterIndex + 1, 0);
        // Read-aloud that is on goes on with the new chapter.
        if (ReadAloudService.isRunning) resumeReadAloud();
        return true;
    }

    /** Reads aloud from the start of the current page to the chapter's end. */
    public void resumeReadAloud() {
        // While the chapter loads, the request is kept and onChapterLoaded runs it again.
        readAloudPending = getStatus() == TxtChapter.Status.LOADING;
        if (readAloudPending) return;
        readAloudPage = pageIndex;
        StringBuilder text = new StringBuilder();
        // Joins the text pages from the current one to the chapter's end; the ad page has no text
        // and is left out.
        for (int page = pageIndex; chapter != null && page < chapter.getPageSize(); page++) text.append(pageText(page));
        ReadAloudService.play(context, text.toString());
    }

    /** The voice has reached this character of the text being read: its page is shown. */
    public void setReadAloudProgress(int progress) {
        readAloudProgress = progress;
        if (chapter == null) return;
        int page = readAloudPage;
        // Adds page lengths until the offset falls inside a page. Example: pages of 300, 280 and
        // 310 characters and progress 350: 350 >= 300 moves to the second page, where read becomes
        // 580 and the loop stops. The last text page is never passed.
        for (int read = pageText(page).length(); page < chapter.getPageSize() - 1 && progress >= read; read += pageText(page).length()) {
            page++;
        }
        // Only a page change is reported; otherwise the same page is just redrawn.
        if (page != pageIndex) {
            pageIndex = page;
            notifyPage();
        } else {
            view.invalidate();
        }
    }

    public void resetReadState() {
        readAloudProgress = -1;
        view.invalidate();
    }

    public void onChapterLoaded(int isPrevChapter) {
        // A positive value opens the chapter on its last page; otherwise it opens at pageIndex,
        // which onFetched set to the requested page.
        loadChapter(chapterIndex, isPrevChapter > 0 ? Integer.MAX_VALUE : pageIndex);
        if (readAloudPending) resumeReadAloud();
    }

    public TxtChapter.Status getStatus() {
        // Before the first load the state reads as LOADING.
        return chapter == null ? TxtChapter.Status.LOADING : chapter.status;
    }

    public void refreshPage() {
        view.refreshPage(0, true);
    }

    public void resetLayout() {
        // Reruns loadChapter at the same position, which also re-reads the cached text. Before the
        // first load it does nothing.
        if (chapter != null) loadChapter(chapterIndex, pageIndex);
    }

    public void onMarginChanged() {
        resetLayout();
    }

    public void refreshAdPages() {
        resetLayout();
    }

    /** Returns true when the level changed and the page was redrawn. */
    public boolean updateBattery(int level) {
        // An unchanged level neither redraws nor returns true.
        if (level == battery) return false;
        battery = level;
        view.invalidate();
        return true;
    }

    public void updateTime() {
        view.invalidate();
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setNeedAd(boolean needAd) {
        this.needAd = needAd;
    }

    public int getAutoReadMinutes() {
        return settings.getAutoReadMinutes();
    }

    public void setPageMode(PageAnimation.Mode mode) {
        // The new mode applies from the next turn.
        pageMode = mode;
        view.invalidate();
    }

    public void pauseReading() {
        // Stores the position without telling the listener or redrawing.
        bookInfo.setCurChapterIndex(chapterIndex);
        bookInfo.setCurChapterPage(pageIndex);
    }

    public void resumeReading() {
        view.invalidate();
    }

    /** Reading progress in percent of the book's chapters. */
    public int getProgress() {
        List<BookChapterBean> chapters = listener.getChapters();
        if (chapters == null || chapters.isEmpty()) return 0;
        // Whole percent by chapter. Example: index 4 of 10 chapters gives 5 * 100 / 10 = 50, and
        // the last chapter gives 100.
        return (chapterIndex + 1) * 100 / chapters.size();
    }

    public void release() {
        // The view drops this state and removes any ad view it shows.
        view.detach();
    }
}
