/*
 * Holds the reader list's pages in a copy-on-write list and maps each page state to a view type
 * and holder. Most list changes are posted to the UI thread as task objects that receive this
 * adapter, while lookup helpers scan pages by chapterIndex, chapterKey and state. Recommend items
 * are built here with keys from the catalog chapter id and the reading mode. Book recommends
 * follow only a Ready page of the last chapter, and never while getPiratedWebsiteReadExp is on.
 * Single reused items mark top and bottom loading and toggle between loading and error states.
 */
package app.reader.litereader.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.book.ChapterInfo;
import reader.model.CatalogItem;
import app.reader.data.AdDelegateHolder;
import reader.page.holder.AdTextViewHolder;
import reader.page.holder.AdViewHolder;
import reader.page.holder.CacheViewHolder;
import reader.page.holder.ErrorViewHolder;
import reader.page.holder.LoadingViewHolder;
import reader.page.holder.RecommendViewHolder;
import reader.page.holder.TextPageViewHolder;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import app.reader.repository.ReaderBookRepository;
import app.reader.tasks.AddItemTask;
import app.reader.tasks.AddListDataTask;
import app.reader.tasks.ChangedItemNotifier;
import app.reader.tasks.ChapterInsertTask;
import app.reader.tasks.ChapterRequest;
import app.reader.tasks.ClearAndSetDataTask;
import app.reader.tasks.ErrorPageRetryHandler;
import app.reader.tasks.ItemChangeNotifier;
import app.reader.tasks.ItemRefreshNotifier;
import app.reader.tasks.ItemRefreshNotifierTwo;
import app.reader.tasks.OperateBannerInsertTask;
import app.reader.tasks.RecommendInsertTask;
import app.reader.tasks.RemoveItemTask;
import app.reader.tasks.RemoveItemTaskTwo;
import app.reader.tasks.AdInsertCallback;

import reader.text.view.PageErrorType;
import reader.text.view.PageItem;

import reader.util.BookDataUtils;
import reader.util.ThreadUtils;

import text.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiteReaderRcvAdapter extends RecyclerView.Adapter {
    private static final String TAG = "LiteReaderRcvAdapter";
    /**
     * The one list that the view-type, bind and lookup methods read; list changes other than
     * clearChapterPages are posted to the UI thread as tasks that receive this adapter.
     */
    public CopyOnWriteArrayList<PageItem> pages = new CopyOnWriteArrayList<>();
    public LiteReaderView.ReaderViewListener readerViewListener;
    public boolean hasCustomFilter = false;
    public int recommendBookCount = 3;//推荐书籍数量
    /**
     * Number of items insertRecommendPageItems adds per call; with the default 1 that is a single
     * TOP_CHAPTER item.
     */
    public int recommendPageCount = 1;

    /**
     * Reused across updateTopLoading calls; its presence is tested with pages.contains, and its
     * state flips between LOADING_TOP and LOADING_TOP_ERROR.
     */
    public PageItem topLoadingItem;
    /**
     * Bottom counterpart kept by updateBottomLoading, flipping between LOADING_BOTTOM and
     * LOADING_BOTTOM_ERROR.
     */
    public PageItem bottomLoadingItem;
    /**
     * Handed to every ErrorViewHolder at bind time as its retry handler.
     */
    public ErrorPageRetryHandler pageListener;

    /**
     * Null or empty input is dropped here; the insertion itself is posted to the UI thread as a
     * ChapterInsertTask together with the request.
     */
    public void insertPagesAndNotify(final List<PageItem> pages, final ChapterRequest chapterRequest) {
        if (pages == null || pages.size() == 0) {
            return;
        }

        ThreadUtils.runOnUiThread(new ChapterInsertTask(LiteReaderRcvAdapter.this, pages, chapterRequest));

    }


    /**
     * Returns the first item matching chapterIndex, chapterKey and state. A chapter's ready,
     * loading and ad items are told apart, but several ready pages of one chapter resolve to the
     * earliest. Items with a null chapterKey never match, and null or unmatched input gives -1.
     */
    public int indexOfPage(PageItem page) {
        if (page == null) {
            return -1;
        }
        int chapterId = page.chapterIndex;
        String chapterKey = page.chapterKey;
        PageErrorType type = page.state;
        if (pages != null && pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                PageItem _one = pages.get(i);
                if (_one != null && _one.chapterIndex == chapterId &&
                        (_one.chapterKey != null && _one.chapterKey.equals(chapterKey)) && _one.state == type) {

                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Whether the last of the chapters' ready pages ends the book (isPageReady), so the book
     * recommends can follow it although fewer chapters than recommendBookCount were read.
     */
    public boolean isSecondPageReady(List<PageItem> chapterPages) {
        return chapterPages != null && chapterPages.size() > 0 && isPageReady(chapterPages.get(chapterPages.size() - 1));
    }

    /**
     * Book recommends hinge on this check. It is true only for a Ready page whose chapter
     * BookDataUtils.isLastChapter reports as last, and false for every page while
     * getPiratedWebsiteReadExp is on; page must be non-null.
     */
    public final boolean isPageReady(PageItem page) {
        boolean isOpen = ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp();
        if (isOpen) {
            return false;
        }

        if (page.state == PageErrorType.Ready && BookDataUtils.isLastChapter(page.chapterIndex)) {

            return true;

        }

        return false;
    }

    /**
     * Inserts recommendPageCount BOOKS_RECOMMEND items from index on, each copying beforeItem's
     * chapter and keyed by prefix plus slot. With a count of 2 the keys are TOP_CHAPTER then
     * BOTTOM_ITEM; with 1 the first branch wins, so only TOP_CHAPTER; with 3 they are TOP_CHAPTER,
     * MIDDLE_ITEM, BOTTOM_ITEM.
     */
    public final void insertRecommendPageItems(int index, PageItem beforeItem) {
        for (int i = 0; i < recommendPageCount; i++) {
            // The prefix is rebuilt for each item because append changes the buffer in place.
            StringBuffer buffer = buildRecommendKeyPrefix(beforeItem);
            int chapterId = beforeItem.chapterIndex;
            String chapterKey = beforeItem.chapterKey;
            PageItem recommendItem = new PageItem();
            recommendItem.chapterIndex = chapterId;
            recommendItem.state = PageErrorType.BOOKS_RECOMMEND;
            recommendItem.chapterKey = chapterKey;
            if (i == 0) {
                StringBuffer key = buffer.append("TOP_CHAPTER");
                recommendItem.markKey = key.toString();
            } else if (i > 0 && recommendPageCount > 2 && i < recommendPageCount - 1) {
                StringBuffer key = buffer.append("MIDDLE_ITEM");
                recommendItem.markKey = key.toString();
            } else if (i == recommendPageCount - 1) {
                StringBuffer key = buffer.append("BOTTOM_ITEM");
                recommendItem.markKey = key.toString();
            }
            insertPage(index, recommendItem, false);
            // Each item is posted on its own and lands one slot after the previous, keeping the
            // recommends in order.
            index++;
        }
    }

    /**
     * Always inserts exactly three BOOKS_RECOMMEND items from startIndex on, keyed TOP_BOOK,
     * MIDDLE_ITEM and BOTTOM_ITEM after the shared prefix, each one slot after the previous.
     */
    public final void insertRecommendBookItems(int startIndex, PageItem beforeItem) {
        for (int i = 0; i < 3; i++) {
            StringBuffer buffer = buildRecommendKeyPrefix(beforeItem);
            int chapterId = beforeItem.chapterIndex;
            String  chapterKey = beforeItem.chapterKey;
            PageItem recommendItem = new PageItem();
            recommendItem.chapterIndex = chapterId;
            recommendItem.state = PageErrorType.BOOKS_RECOMMEND;
            recommendItem.chapterKey = chapterKey;
            if (i == 0) {
                StringBuffer key = buffer.append("TOP_BOOK");
                recommendItem.markKey = key.toString();
            } else if (i == 1) {
                StringBuffer key = buffer.append("MIDDLE_ITEM");
                recommendItem.markKey = key.toString();
            } else if (i == 2) {
                StringBuffer key = buffer.append("BOTTOM_ITEM");
                recommendItem.markKey = key.toString();
            }
            insertPage(startIndex, recommendItem, false);
            startIndex++;
        }
    }

    /**
     * Builds chapterId--mode--. chapterId is the catalog entry's id, or NOGID when there is no
     * entry or its id is empty; mode is trans while getPiratedWebsiteReadExp is on, else priated.
     * Example: catalog id c12 with the flag off gives c12--priated--, which the book inserter
     * extends to c12--priated--TOP_BOOK.
     */
    public final StringBuffer buildRecommendKeyPrefix(PageItem beforeItem) {
        ChapterInfo catalogItem = ReaderUtility.getCatalogItem(beforeItem.chapterIndex);
        String chapterId = "NOGID";
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.chapterId)) {
            chapterId = catalogItem.chapterId;
        }

        String pritric = "priated";
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            pritric = "trans";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(chapterId).append("--").append(pritric).append("--");
        return buffer;
    }

    public boolean isLastPosition(int position) {
        if (pages == null || pages.size() == 0) {
            return false;
        }
        if (position == pages.size() - 1) {
            return true;
        }

        return false;
    }

    /**
     * Unlike indexOfPage, state is ignored except that AD items are skipped, so this returns the
     * chapter's first non-ad item whatever its state, or -1.
     */
    public int findPageIndex(int chapterId, String chapterKey) {
        if (pages != null && pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                PageItem page = pages.get(i);
                if (page != null && page.chapterIndex == chapterId && (page.chapterKey != null && page.chapterKey.equals(chapterKey)) && page.state != PageErrorType.AD) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Null when there is no recycler view or when the reported last position falls outside pages.
     */
    public PageItem getLastVisiblePage(RecyclerView rcv) {
        if (rcv == null) {
            return null;
        }

        int position = AdDelegateHolder.getLastPosition(rcv.getLayoutManager());

        if (pages != null && pages.size() > 0 && position >= 0 && position < pages.size()) {
            return pages.get(position);
        }

        return null;
    }

    public void scheduleRefresh() {
        ReaderBookRepository.getInstance().getPiratedChapterExtra(new AdInsertCallback(this));
    }

    /**
     * Null pages are dropped; index is passed through unchecked and used, together with isLoading,
     * when AddItemTask runs on the UI thread.
     */
    public void insertPage(final int index, final PageItem chapterPage, final boolean isLoading) {

        if (chapterPage == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new AddItemTask(this, chapterPage, index, isLoading));
    }


    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }


    /**
     * These numbers must match the cases in onCreateViewHolder: Ready 2, AD 3, OPERATE_BANNER 5,
     * BOOKS_RECOMMEND 6, the four loading states 7, and any other state 4, which gets an
     * ErrorViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        PageItem page = pages.get(position);
        ReaderLog.logDebugWithTag(TAG, StringUtils.createBuilder("getItemViewType").append(page.state).append("-").append(page.order).toString());
        if (page.state == PageErrorType.Ready) {
            return 2;
        } else if (page.state == PageErrorType.AD) {
            return 3;
        } else if (page.state == PageErrorType.OPERATE_BANNER) {
            return 5;
        } else if (page.state == PageErrorType.BOOKS_RECOMMEND) {
            return 6;
        } else if (page.state == PageErrorType.LOADING_TOP || page.state == PageErrorType.LOADING_BOTTOM ||
                page.state == PageErrorType.LOADING_BOTTOM_ERROR || page.state == PageErrorType.LOADING_TOP_ERROR) {
            return 7;
        }

        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StringUtils.logPosition("onCreateViewHolder", viewType, "LiteReaderRcvAdapter");
        holderCreated = true;
        CacheViewHolder<PageItem> viewHolder;
        switch (viewType) {
            case 2:
                viewHolder = new TextPageViewHolder(parent);
                break;
            case 3:
                viewHolder = new AdTextViewHolder(parent);
                break;
            case 5:
                viewHolder = new AdViewHolder(parent);
                break;
            case 6:
                viewHolder = new RecommendViewHolder(parent);
                break;
            case 7:
                viewHolder = new LoadingViewHolder(parent);
                break;

            default:
                holderCreated = true;
                boolean pratiedWebsite = ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp();
                viewHolder = new ErrorViewHolder(parent, pratiedWebsite);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CacheViewHolder subclasses.
        CacheViewHolder<PageItem> realHolder = (CacheViewHolder<PageItem>) holder;
        StringUtils.logPosition("onBindViewHolder", position, "LiteReaderRcvAdapter");
        realHolder.bindData(pages.get(position), position);

        // Assigned on every bind so a recycled error holder gets the current listener; with no
        // listener set, the holder keeps whatever it had.
        if (realHolder instanceof ErrorViewHolder && pageListener != null) {
            ((ErrorViewHolder) realHolder).retryHandler = pageListener;
        }
    }

    /**
     * synchronized covers only the posting of AddListDataTask; the list itself changes inside that
     * task.
     */
    public synchronized void appendPages(List<PageItem> pages) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        ThreadUtils.runOnUiThread(new AddListDataTask(this, pages));


    }


    /**
     * chapterIndex is a position in chapterPageList, and its page is located with indexOfPage.
     * When an item follows that page it must be Ready; book recommends go there only if the page
     * is the list's last and passes isPageReady, and chapter recommends go there otherwise. With
     * nothing after the page, book or chapter recommends are added at the end in the same way.
     * Example: page at 4 of 10 items, item 5 Ready, page not last in the list, so chapter
     * recommends go in at 5.
     */
    public final void insertRecommendAfterPage(final List<PageItem> chapterPageList, int chapterIndex) {
        if (chapterIndex < 0) {
            return;
        }

        if (chapterIndex >= chapterPageList.size()) {
            return;
        }

        int recommendPageIndex;
        PageItem beforPage = chapterPageList.get(chapterIndex);
        int beforePageIndex = this.indexOfPage(beforPage);

        recommendPageIndex = beforePageIndex + 1;
        // The else branch also receives a page that indexOfPage did not find, which reaches the
        // end case only when pages is empty.
        if (beforePageIndex >= 0 && recommendPageIndex < this.pages.size()) {
            PageItem pageItem = this.getPage(recommendPageIndex);

            if (pageItem == null || pageItem.state != PageErrorType.Ready) {
                return;
            }

            if (chapterIndex == chapterPageList.size() - 1) {
                if (this.isPageReady(beforPage)) {
                    this.insertRecommendBookItems(recommendPageIndex, beforPage);
                    return;
                }
            }
        } else {
            if (recommendPageIndex == this.pages.size()) {
                if (this.isPageReady(beforPage)) {
                    this.insertRecommendBookItems(recommendPageIndex, beforPage);
                    return;
                }
            } else {
                return;
            }
        }

        this.insertRecommendPageItems(recommendPageIndex, beforPage);
    }

    public void reloadPages() {
        ThreadUtils.runOnUiThread(new RecommendInsertTask(LiteReaderRcvAdapter.this));
    }

    public PageItem getFirstVisiblePage(RecyclerView rcv) {
        if (rcv == null) {
            return null;
        }

        int firstPosition = AdDelegateHolder.getFirstPosition(rcv.getLayoutManager());

        if (pages != null && pages.size() > 0 && firstPosition >= 0 && firstPosition < pages.size()) {
            return pages.get(firstPosition);
        }

        return null;
    }

    /**
     * Keeps one loading item at the top. add inserts it at 0 when absent; when present, add turns
     * an error state back into loading and refreshes it, and leaves an item that is already
     * loading alone. error and remove act only when the item is in the list. Other types and an
     * empty list do nothing, so add never puts a loader into an empty list.
     */
    public void updateTopLoading(ListChangeType listChangeType) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        Runnable task;
        if (listChangeType == ListChangeType.add) {
            PageItem first = pages.get(0);
            if (topLoadingItem == null) {
                topLoadingItem = new PageItem();
                topLoadingItem.state = PageErrorType.LOADING_TOP;
            }

            // The loader takes the chapter of the current first item, which is the loader itself
            // once it is in place.
            topLoadingItem.chapterIndex = first.chapterIndex;

            if (!this.pages.contains(topLoadingItem)) {
                // Reset before inserting, because an item removed while in the error state would
                // otherwise come back as an error.
                topLoadingItem.state = PageErrorType.LOADING_TOP;
                this.insertPage(0, topLoadingItem, true);
                return;
            } else {
                if (topLoadingItem.state == PageErrorType.LOADING_TOP_ERROR) {
                    topLoadingItem.state = PageErrorType.LOADING_TOP;
                } else {
                    return;
                }
            }

            task = new ItemRefreshNotifier(LiteReaderRcvAdapter.this);

        } else if (listChangeType == ListChangeType.error) {
            if (this.topLoadingItem == null || !(this.pages.contains(topLoadingItem))) {
                return;
            }

            this.topLoadingItem.state = PageErrorType.LOADING_TOP_ERROR;
            task = new ItemRefreshNotifierTwo(LiteReaderRcvAdapter.this);
        } else if (listChangeType == ListChangeType.remove) {
            if (this.topLoadingItem == null || !(this.pages.contains(topLoadingItem))) {
                return;
            }

            task = new RemoveItemTaskTwo(LiteReaderRcvAdapter.this);
            //delete
        } else {
            return;
        }

        ThreadUtils.runOnUiThread(task);
    }

    /**
     * Unlike the posted mutators, this removes items and notifies immediately on the calling
     * thread. For items of chapterIndex it drops the non-text states listed below. For items of
     * any chapter it drops Failed_Data, Empty and all four loading states, so top and bottom
     * loaders go too.
     */
    public static void clearChapterPages(LiteReaderRcvAdapter adapter, int chapterIndex) {
        if (adapter.pages == null || adapter.pages.size() == 0 || chapterIndex < 0) {
            return;
        }

        for (int i = 0; i < adapter.pages.size(); i++) {
            PageItem pageItem = adapter.pages.get(i);
            if (pageItem != null && pageItem.chapterIndex == chapterIndex) {
                if (pageItem.state == PageErrorType.UNSHELVE || pageItem.state == PageErrorType.CHAPTER_TITLE_HAS_FILTER || pageItem.state == PageErrorType.AD || pageItem.state == PageErrorType.OPERATE_BANNER
                        || pageItem.state == PageErrorType.BOOKS_RECOMMEND || pageItem.state == PageErrorType.Empty) {
                    ReaderLog.logDebugWithTag(TAG, "clearChapterNoContentPage: chapterIndex:" + chapterIndex + "pageIndex:" + i);
                    // Example: with [AD of chapter 2, Ready of chapter 2] and chapterIndex 2, the
                    // AD at 0 is removed, and the step back makes the loop check the Ready item
                    // now at 0, which stays.
                    adapter.pages.remove(i);
                    adapter.notifyItemRemoved(i);
                    // the next page has moved into this index
                    i--;
                    continue;
                }
            }

            if (pageItem != null && (pageItem.state == PageErrorType.Failed_Data || pageItem.state == PageErrorType.Empty || pageItem.state == PageErrorType.LOADING_TOP ||
                    pageItem.state == PageErrorType.LOADING_BOTTOM || pageItem.state == PageErrorType.LOADING_TOP_ERROR ||
                    pageItem.state == PageErrorType.LOADING_BOTTOM_ERROR)) {

                adapter.pages.remove(i);
                adapter.notifyItemRemoved(i);
                // Same step back as above, so the item after a removed one is not skipped.
                i--;
            }
        }
    }

    /**
     * Looks for the end of chapterIndex: an item of that chapter followed by one of chapterIndex +
     * 1, or by nothing. If that item is Ready it is returned; otherwise the nearest Ready item of
     * the chapter before it is. Example: [ch3 Ready, ch3 Ready, loader with chapterIndex 3]
     * matches at the loader and walks back to index 1. A chapter followed by a gap, as in [ch3,
     * ch5], gives null.
     */
    public PageItem findReadyPage(int chapterIndex) {
        if (pages == null || chapterIndex < 0 || pages.size() == 0) {
            return null;
        }

        PageItem endItem;
        PageItem startItem;
        for (int i = 0; i < pages.size(); i++) {
            startItem = pages.get(i);
            if (i + 1 < pages.size()) {
                endItem = pages.get(i + 1);
            } else {
                endItem = null;
            }

            if (startItem.chapterIndex == chapterIndex && (endItem == null || endItem.chapterIndex == chapterIndex + 1)) {
                if (startItem.state == PageErrorType.Ready) {
                    return startItem;
                } else {
                    for (int j = i; j >= 0; j--) {
                        PageItem pageItem = pages.get(j);
                        if (pageItem != null && pageItem.state == PageErrorType.Ready && pageItem.chapterIndex == chapterIndex) {
                            return pageItem;
                        }
                    }

                }

            }
        }

        return null;
    }

    /**
     * Runs only when a Ready page of chapter 0 is loaded; the banner is then inserted by
     * OperateBannerInsertTask, passed as the callback to getPiratedChapterExtra.
     */
    public void insertOperateBanner() {
        if (!containsReadyChapter(0)) {
            ReaderLog.logDebugWithTag(TAG, "adapterInsertOperateBannerPage but first chapter is not exist");
            return;
        }

        ReaderBookRepository.getInstance().getPiratedChapterExtra(new OperateBannerInsertTask(LiteReaderRcvAdapter.this));
    }

    /**
     * Mirror of updateTopLoading for the bottom loader, taking the chapter of the current last
     * item.
     */
    public void updateBottomLoading(ListChangeType type) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        Runnable task;
        if (type == ListChangeType.add) {
            PageItem last = pages.get(pages.size() - 1);
            if (bottomLoadingItem == null) {
                bottomLoadingItem = new PageItem();
                bottomLoadingItem.state = PageErrorType.LOADING_BOTTOM;
            }

            bottomLoadingItem.chapterIndex = last.chapterIndex;
            if (!this.pages.contains(bottomLoadingItem)) {
                bottomLoadingItem.state = PageErrorType.LOADING_BOTTOM;
                // The end position is computed now, not when AddItemTask runs; unlike the top
                // loader, this one is inserted with isLoading false.
                this.insertPage(this.pages.size(), bottomLoadingItem, false);
                return;
            } else {
                if (bottomLoadingItem.state == PageErrorType.LOADING_BOTTOM_ERROR) {
                    bottomLoadingItem.state = PageErrorType.LOADING_BOTTOM;
                } else {
                    return;
                }
            }

            task = new ChangedItemNotifier(LiteReaderRcvAdapter.this);

        } else if (type == ListChangeType.error) {
            if (bottomLoadingItem == null || !(pages.contains(bottomLoadingItem))) {
                ReaderLog.logDebugWithTag(TAG, "not container bottom loading");
                return;
            }

            bottomLoadingItem.state = PageErrorType.LOADING_BOTTOM_ERROR;
            task = new ItemChangeNotifier(LiteReaderRcvAdapter.this);
        } else if (type == ListChangeType.remove) {
            if (bottomLoadingItem == null || !(pages.contains(bottomLoadingItem))) {
                ReaderLog.logDebugWithTag(TAG, "add loading up item, but contained already");
                return;
            }

            task = new RemoveItemTask(LiteReaderRcvAdapter.this);

        } else {
            return;
        }

        ThreadUtils.runOnUiThread(task);
    }

    /**
     * True at the first Ready item of that chapter; other states of the chapter do not count, and
     * null items are not allowed.
     */
    public final boolean containsReadyChapter(int chapterIndex) {
        if (pages == null || pages.size() == 0) {
            return false;
        }

        for (PageItem page : pages) {
            if (page.chapterIndex == chapterIndex) {
                if (page.state == PageErrorType.Ready) {
                    ReaderLog.logDebugWithTag(TAG, StringUtils.buildMessage("containsChapter chapterindex:", chapterIndex, "chapter datastate:").append(page.state).toString());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same match as indexOfPage; findInsertPosition relies on it to refuse duplicates.
     */
    public final boolean containsPage(PageItem page) {
        if (pages == null || pages.size() == 0 || page == null) {
            return false;
        }

        for (PageItem item : pages) {
            // An item with a null chapterKey never matches, as in indexOfPage.
            if (item.chapterIndex == page.chapterIndex && item.chapterKey != null && item.chapterKey.equals(page.chapterKey) && item.state == page.state) {
                return true;
            }
        }

        return false;
    }

    /**
     * First index holding value, or -1 for a null, empty or unmatched list; a null element would
     * throw when unboxed.
     */
    public final int indexOfValue(List<Integer> list, int value) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (value == list.get(i).intValue()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Applies isPageReady to the element returned by StringUtils.getFromEnd(list, 1); false for a
     * null or empty list or a null element.
     */
    public final boolean isLastPageReady(List<PageItem> list) {
        if (list != null && list.size() != 0) {
            PageItem last = (PageItem) StringUtils.getFromEnd(list, 1);
            if (last != null) {
                return isPageReady(last);
            }
        }

        return false;
    }

    // Position at which the page keeps the list ordered, -1 if it is already present or fits nowhere
    public final int findInsertPosition(PageItem page) {
        if (page == null) {
            return -1;
        }

        if (containsPage(page)) {
            return -1;
        }

        if (pages == null || pages.size() == 0) {
            return 0;
        }

        if (page.isBefore(pages.get(0))) {
            return 0;
        }

        if (pages.get(pages.size() - 1).isBefore(page)) {
            return pages.size();
        }

        // pages is expected to be ordered by isBefore. The first gap where the left neighbour is
        // before the page and the page is before the right neighbour gives i + 1; for example, a
        // page between items 2 and 3 gives 3.
        for (int i = 0; i < pages.size() - 1; i++) {
            PageItem current = pages.get(i);
            PageItem next = pages.get(i + 1);
            if (current.isBefore(page) && page.isBefore(next)) {
                return i + 1;
            }
        }

        return -1;
    }

    /**
     * chapterIndex 0 is turned into -1 so the pre-increment starts at item 0; any other k starts
     * at k + 1. For each page passing isPageReady, book recommends go right after it when it is
     * the adapter's last item, or after a single trailing AD item. A page with anything else after
     * it is skipped.
     */
    public static void insertRecommendBooksAfter(LiteReaderRcvAdapter adapter, List chapterPageList, int chapterIndex) {
        if (adapter.pages == null || adapter.pages.size() == 0) {
            return;
        }

        if (chapterIndex == 0) {
            chapterIndex--;
        }

        while (++chapterIndex < chapterPageList.size()) {
            PageItem page = (PageItem) chapterPageList.get(chapterIndex);
            if (page != null && adapter.isPageReady(page)) {
                int pageIndex = adapter.indexOfPage(page);
                if (pageIndex < adapter.pages.size() - 1) {
                    if (pageIndex + 1 != adapter.pages.size() - 1) {
                        continue;
                    }
                    PageItem item = adapter.pages.get(pageIndex + 1);
                    if (item == null || item.state != PageErrorType.AD) {
                        continue;
                    }
                    pageIndex += 2;
                } else {
                    pageIndex += 1;
                }


                adapter.insertRecommendBookItems(pageIndex, page);
            }

        }
    }

    /**
     * Posts a ClearAndSetDataTask with newPages; no null or empty check is made here.
     */
    public synchronized void replacePages(List<PageItem> newPages) {
        ThreadUtils.runOnUiThread(new ClearAndSetDataTask(LiteReaderRcvAdapter.this, newPages));
    }

    /** A list position held within the adapter's items (0 when the list is empty). */
    public int getItemPosition(int position) {
        // Example: with 5 items, 9 gives 4 and -3 gives 0.
        int count = getItemCount();
        return count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
    }

    /**
     * Bounds-checked lookup: gives null for a negative or too-large index instead of throwing.
     */
    public PageItem getPage(int index) {
        if (pages == null || index < 0 || index >= pages.size()) {
            return null;
        }

        return pages.get(index);
    }

    /**
     * True only when the last position from AdDelegateHolder equals the final index.
     */
    public boolean isLastItemVisible(LinearLayoutManager llm) {
        if (pages == null || pages.size() == 0 || llm == null) {
            return false;
        }

        int lastVisibleIndex = AdDelegateHolder.getLastPosition(llm);
        if (lastVisibleIndex == pages.size() - 1) {
            return true;
        }

        return false;
    }

    /**
     * Set to true by each onCreateViewHolder call; nothing in this class resets it.
     */
    public boolean holderCreated;
}
