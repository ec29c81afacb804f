/*
 * Backs the chapter-download screen's RecyclerView with one flat list. The list holds chapter
 * groups, the chapters of any expanded group, and one trailing footer row, and the adapter keeps
 * every chapter's and group's check status in step. loadData fills the list either from the book
 * status cached in DownloadDataManager or through DownloadListLoader, and bindChapterList cuts the
 * chapters into groups of the book's groupSize and hands the result to a ReaderOpenTask on the
 * main thread. Each selection method changes chapter statuses under lock and recomputes group
 * statuses. It then calls updateSelectionState for the activity's overall check state,
 * refreshSelectedCache to rebuild DownloadDataManager's download list, and notifyAndRefresh to
 * redraw. Type 2 chapters picked for download can be queued in DownloadDataManager.pendingList,
 * and applyPendingUpdates later unchecks them and drops them from the download list.
 */
package app.novel.download.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.novel.browser2.NovelAppHelper;
import app.novel.download.DownloadActivityHolder;
import app.tree.Chapter;
import app.tree.ChapterGroup;
import app.tree.ListItem;
import app.novel.download.state.ChapterStatus;
import app.novel.download2.DownloadDataManager;
import app.novel.download2.DownloadObserver;
import novel.stats.NovelUtils;
import app.novel.ui.toast.ToastBuilder;
import app.novel.status.BookChapters;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import novel.download.cell.DownloadCell;

import reader.DownloadStarter;
import reader.ReaderOpenTask;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Also serves as DownloadDataManager's download observer once startCacheLoad registers it. Chapter
 * rows and group rows share the items list, so any position the RecyclerView passes in indexes
 * groups and expanded chapters alike.
 */
public class NovelDownloadListAdapter extends RecyclerView.Adapter implements DownloadObserver {

    public String tag = "NovelDownloadListAdapter";

    public LayoutInflater inflater;
    public NovelDownloadListActivity activity;

    /**
     * Book last bound by bindChapterList; isLocked, isOnePayForAll and isAllCheckable read its
     * flag, payType and chapters, and each treats null as no book.
     */
    public BookChapters bookChapters;

    /**
     * Flat display list: ChapterGroup headers, each followed by its chapters while expanded, then
     * one footer ListItem with viewType 3. bindChapterList replaces it wholesale, so reads and
     * writes should hold lock.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Every chapter of the bound book in the order given, whether or not its group is expanded.
     */
    public ArrayList<Chapter> chapters = new ArrayList<>();

    public RecyclerView recyclerView;

    /**
     * Monitor for items and for status changes. Java monitors are reentrant, so a method holding
     * it may call another that takes it again, as setGroupChecked does with selectAllGroups.
     */
    public final Object lock = new Object();
    /**
     * Scratch buffer that collects chapters until a group is full during bindChapterList; it is
     * null outside that method.
     */
    public ArrayList<Chapter> pendingChapters;
    /**
     * Gives expandGroup access to the activity's chapter list; it must be set before any group is
     * expanded, since expandGroup dereferences it without a check.
     */
    public DownloadActivityHolder holder;

    /**
     * Only stores references; no data is loaded until loadData or loadBook runs.
     */
    public NovelDownloadListAdapter(NovelDownloadListActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
    }

    /**
     * Wraps the chapter in a DownloadStarter and posts it to the main thread, so that work runs
     * there whatever thread calls this.
     */
    public void postChapterUpdate(Chapter model) {
        NovelUtils.postToMainThreadSafe(new DownloadStarter(this, model));
    }

    @Override
    public int getItemCount() {
        // Read under lock because bindChapterList swaps items and expanding or collapsing a group
        // resizes it.
        synchronized (lock) {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            // No range check here, unlike getItem; the RecyclerView asks only for positions below
            // getItemCount.
            ListItem model = items.get(position);
            return model.viewType;
        }
    }

    /**
     * Bounds-checked read under lock; returns null outside 0 to size - 1.
     */
    public ListItem getItem(int position) {
        synchronized (lock) {
            // -1 is the layout manager's "no item on screen" (before the list is laid out)
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
        }
        return null;
    }

    /**
     * View creation is left to DownloadListViewHolder.create, which gets this adapter and the view
     * type (3 for the footer row).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DownloadListViewHolder.create(activity, this, inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from DownloadListViewHolder.create, so the cast holds; a null cell or
        // an out-of-range position leaves the row unbound.
        DownloadListViewHolder cacheView = (DownloadListViewHolder) holder;
        ListItem model = getItem(position);
        DownloadCell cell = cacheView.cell;
        if (cell != null && model != null) {
            cell.bind(position, model);
        }
    }

    // checks or unchecks every selectable chapter of the group
    public void setGroupChecked(ChapterGroup group, boolean showGroupPwd, boolean newStatus) {
        // Does nothing for a null group or one without chapters. Downloaded and uncheckable
        // chapters keep their status, every other chapter takes newStatus, and showGroupPwd
        // decides whether queued type 2 chapters open the purchase flow through onPurchaseDone.
        if (group == null) {
            return;
        }
        if (group.chapters == null) {
            return;
        }
        if (group.chapters.size() <= 0) {
            return;
        }
        synchronized (lock) {
            Chapter chapter;
            boolean showPwdDialog = false;
            boolean status = false;
            boolean time = false;
            for (int i = 0; i < group.chapters.size(); i++) {
                chapter = group.chapters.get(i);
                if (chapter == null) {
                    continue;
                }
                if (chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK
                        || chapter.status == ChapterStatus.STATUS_DOWNLOADED) {
                    continue;
                }
                // Checking a type 2 chapter queues it in DownloadDataManager.pendingList only
                // while the book's flag is not 1; reportSelectVip fires either way. Unlike
                // setAllChecked, the queue is not cleared first, so earlier entries remain.
                if (chapter.type == 2 && newStatus) {
                    if (!isLocked()) {
                        showPwdDialog = true;
                        DownloadDataManager.pendingList.add(chapter);
                    }
                    status = true;
                }
                // Any type 10 chapter in the group, on a book for which DownloadDataManager.isPaid
                // returns true, spreads the change to every group through selectAllGroups or
                // deselectAllGroups.
                if (chapter.type == 10) {
                    time = true;
                }
                chapter.status = newStatus ? ChapterStatus.STATUS_YES_CHECK : ChapterStatus.STATUS_NO_CHECK;
                // Recomputes the owning group from all its chapters, reached through
                // chapter.group, which updateGroupState set during binding.
                refreshGroupStatus(chapter);
            }
            if (showPwdDialog && showGroupPwd) {
                if (activity != null) {
                    activity.onPurchaseDone();
                }
            }
            if (status) {
                if (activity != null) {
                    activity.reportSelectVip();
                }
            }
            if (time) {
                if (activity != null && DownloadDataManager.isPaid(activity.getBookId())) {
                    if (newStatus) {
                        // Both calls re-enter lock, already held here, and each also rebuilds the
                        // download list and redraws before this method redraws again.
                        selectAllGroups();
                    } else {
                        deselectAllGroups();
                    }
                }
            }
            // Runs after every status is final so the activity's select-all control sees the whole
            // list.
            updateSelectionState();
        }
        // Redraws after the lock is released; notifyAndRefresh also asks the activity to
        // reposition its header.
        notifyAndRefresh();
    }

    /**
     * Sets every checkable chapter of every group that has chapters to status, in group order.
     * pendingList is emptied first and refilled with the type 2 chapters being checked while the
     * book's flag is not 1. prompt decides whether that queue starts the purchase flow through
     * onPurchaseDone.
     */
    public void setAllChecked(ChapterStatus status, boolean prompt) {
        synchronized (lock) {
            DownloadDataManager.pendingList.clear();
            boolean showPwdDialog = false;
            boolean showSelectVip = false;
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                if (item instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) item;
                    if (group.status == ChapterStatus.STATUS_DOWNLOADED
                            || group.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    // refreshGroupStatus below recomputes the group after each chapter change, so
                    // this direct value survives only in a group whose chapters are all downloaded
                    // or uncheckable.
                    group.status = status;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        Chapter model = group.chapters.get(j);
                        if (model.status == ChapterStatus.STATUS_DOWNLOADED
                                || model.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        if (model.type == 2 && status == ChapterStatus.STATUS_YES_CHECK) {
                            if (!isLocked()) {
                                showPwdDialog = true;
                                DownloadDataManager.pendingList.add(model);
                            }
                            showSelectVip = true;
                        }
                        model.status = status;
                        refreshGroupStatus(model);
                    }
                }
            }
            // updateSelectionState runs before the purchase and VIP callbacks, so the activity
            // already has the new overall state when they fire.
            updateSelectionState();
            if (showPwdDialog && prompt) {
                if (activity != null) {
                    activity.onPurchaseDone();
                }
            }
            if (showSelectVip) {
                if (activity != null) {
                    activity.reportSelectVip();
                }
            }
        }
        notifyAndRefresh();
    }

    /**
     * Checks every type 10 chapter in all groups, keeps chapters that are already checked and
     * leaves the rest unchecked. It then rebuilds the download list, redraws, and always shows a
     * toast with the novel_download_select_need_pay_for_whole_buy text.
     */
    public void selectAllGroups() {
        Chapter chapter;
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                ListItem model = items.get(i);
                if (model instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) model;
                    // Groups marked downloaded or uncheckable, and empty groups, are left
                    // untouched.
                    if (model.status == ChapterStatus.STATUS_DOWNLOADED
                            || model.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    // isNoChecked stays true only while every checkable chapter ends up checked.
                    // Example: types 10, 10, 1 with the last unchecked give PART_CHECK; if that
                    // type 1 chapter was already checked, YES_CHECK; with no checked chapter at
                    // all, NO_CHECK.
                    boolean isYesChecked = false, isNoChecked = true;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        chapter = group.chapters.get(j);
                        if (chapter == null) {
                            continue;
                        }
                        if (chapter.status == ChapterStatus.STATUS_DOWNLOADED
                                || chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        if (chapter.type == 10
                                || chapter.status == ChapterStatus.STATUS_YES_CHECK) {
                            isYesChecked = true;
                            chapter.status = ChapterStatus.STATUS_YES_CHECK;
                        } else {
                            isNoChecked = false;
                        }
                    }
                    if (isYesChecked && isNoChecked) {
                        group.status = ChapterStatus.STATUS_YES_CHECK;
                    } else if (isYesChecked) {
                        group.status = ChapterStatus.STATUS_PART_CHECK;
                    } else {
                        group.status = ChapterStatus.STATUS_NO_CHECK;
                    }
                }
            }
            updateSelectionState();
            refreshSelectedCache();
        }
        notifyAndRefresh();
        int tip = R.string.novel_download_select_need_pay_for_whole_buy;
        ToastBuilder.makeText(NovelAppHelper.getContext(), tip).show(false);
    }

    /**
     * Mirror of selectAllGroups: unchecks only the checked type 10 chapters and leaves the others
     * as they were, then recomputes each group, rebuilds the download list and redraws, with no
     * toast.
     */
    public void deselectAllGroups() {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                ListItem model = items.get(i);
                if (model instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) model;
                    if (model.status == ChapterStatus.STATUS_DOWNLOADED
                            || model.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    // isYesChecked marks a checked chapter of another type; isNoChecked turns
                    // false on any chapter that is, or has just become, unchecked. Example: a
                    // checked type 10 and a checked type 1 give PART_CHECK; only checked type 1
                    // chapters give YES_CHECK; only type 10 chapters give NO_CHECK.
                    boolean isYesChecked = false, isNoChecked = true;
                    Chapter chapter;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        chapter = group.chapters.get(j);
                        if (chapter == null) {
                            continue;
                        }
                        if (chapter.status == ChapterStatus.STATUS_DOWNLOADED
                                || chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        if (chapter.type == 10
                                && chapter.status == ChapterStatus.STATUS_YES_CHECK) {
                            chapter.status = ChapterStatus.STATUS_NO_CHECK;
                            isNoChecked = false;
                        } else if (chapter.type != 10
                                && chapter.status == ChapterStatus.STATUS_YES_CHECK) {
                            isYesChecked = true;
                        } else {
                            isNoChecked = false;
                        }
                    }
                    if (isYesChecked && isNoChecked) {
                        group.status = ChapterStatus.STATUS_YES_CHECK;
                    } else if (isYesChecked) {
                        group.status = ChapterStatus.STATUS_PART_CHECK;
                    } else {
                        group.status = ChapterStatus.STATUS_NO_CHECK;
                    }
                }
            }
            updateSelectionState();
            refreshSelectedCache();
        }
        notifyAndRefresh();
    }

    /**
     * rebuilds the download list from the checked chapters
     */
    public void refreshSelectedCache() {
        // Clears DownloadDataManager's download list and adds each checked chapter in display
        // order, group by group, including chapters of collapsed groups. While a download is
        // running the list is left as it is and nothing is added, yet the activity is still handed
        // the current list.
        if (items == null) {
            return;
        }
        if (items.size() <= 0) {
            return;
        }
        synchronized (lock) {
            if (!DownloadDataManager.isDownloading()) {
                DownloadDataManager.downloadList.clear();
            }
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                if (item instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) item;
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    Chapter chapter;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        chapter = group.chapters.get(j);
                        if (chapter == null) {
                            continue;
                        }
                        // The download check is repeated per chapter, so a download that starts
                        // partway through stops further additions.
                        if (chapter.status == ChapterStatus.STATUS_YES_CHECK
                                && !DownloadDataManager.isDownloading()) {
                            DownloadDataManager.addDownload(chapter);
                        }
                    }
                }
            }
            if (activity != null) {
                activity.onChapterListChanged(DownloadDataManager.getDownloadList());
            }
        }
    }

    /**
     * Tells whether selectCachedChapters would find anything. It applies the same checks, ending
     * with a non-empty chapter list stored in DownloadDataManager.chapterGroups under this book's
     * id, and it also requires the activity to report needsRefresh.
     */
    public boolean hasCachedSelection() {
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(activity.getBookId())) {
            return false;
        }
        if (!activity.needsRefresh()) {
            return false;
        }
        String bookId = activity.getBookId();
        if (DownloadDataManager.chapterGroups == null) {
            return false;
        }
        if (DownloadDataManager.chapterGroups.size() <= 0) {
            return false;
        }
        ArrayList<Chapter> downloadingChapters = DownloadDataManager.chapterGroups.get(bookId);
        return downloadingChapters != null && downloadingChapters.size() > 0;
    }

    /**
     * Checks the chapters whose keys appear in the list stored under this book's id in
     * DownloadDataManager.chapterGroups. It then scrolls to the first one in display order and
     * clears that map for every book, so a stored selection is applied once.
     */
    public void selectCachedChapters() {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(activity.getBookId())) {
            return;
        }
        if (!activity.needsRefresh()) {
            return;
        }
        String bookId = activity.getBookId();
        if (DownloadDataManager.chapterGroups == null) {
            return;
        }
        if (DownloadDataManager.chapterGroups.size() <= 0) {
            return;
        }
        ArrayList<Chapter> downloadingChapters = DownloadDataManager.chapterGroups.get(bookId);
        if (downloadingChapters == null) {
            return;
        }
        if (downloadingChapters.size() <= 0) {
            return;
        }
        // A set gives constant-time key lookups below; entries without a key are ignored, and an
        // empty set ends the method without clearing chapterGroups.
        HashSet<String> hashIds = new HashSet<>();
        for (Chapter downloadings : downloadingChapters) {
            if ((downloadings == null) || TextUtils.isEmpty(downloadings.key)) {
                continue;
            }
            hashIds.add(downloadings.key);
        }
        if (hashIds.isEmpty()) {
            return;
        }
        Chapter firstSelected = null;
        Chapter chapter;
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                if (item instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) item;
                    if (item.status == ChapterStatus.STATUS_DOWNLOADED
                            || item.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    // Chapters without a key neither match nor count against the group, and a
                    // keyed chapter outside the set keeps its status but stops the group from
                    // being fully checked. Example: keys a, b, c with a and c in the set give
                    // PART_CHECK; all three give YES_CHECK; none gives NO_CHECK.
                    boolean isContain = false;
                    boolean isAllowable = true;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        chapter = group.chapters.get(j);
                        if (chapter != null) {
                            if (chapter.status == ChapterStatus.STATUS_DOWNLOADED
                                    || chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                                continue;
                            }
                            if (TextUtils.isEmpty(chapter.key)) {
                                continue;
                            }
                            if (hashIds.contains(chapter.key)) {
                                chapter.status = ChapterStatus.STATUS_YES_CHECK;
                                if (firstSelected == null) {
                                    firstSelected = chapter;
                                }
                                isContain = true;
                            } else {
                                isAllowable = false;
                            }
                        }
                    }
                    if (isAllowable && isContain) {
                        group.status = ChapterStatus.STATUS_YES_CHECK;
                    } else if (isContain) {
                        group.status = ChapterStatus.STATUS_PART_CHECK;
                    } else {
                        group.status = ChapterStatus.STATUS_NO_CHECK;
                    }
                }
            }
            updateSelectionState();
            refreshSelectedCache();
        }
        notifyAndRefresh();
        // Scrolls only if that chapter's group is expanded, since scrollToChapter searches the
        // chapter rows in items.
        scrollToChapter(firstSelected);
        DownloadDataManager.chapterGroups.clear();
    }

    /**
     * checks type 1 and type 4 chapters of every group, type 2 ones too when includePaid is set;
     * only type 1 ones when freeOnly is set
     */
    public final void selectChaptersByType(boolean includePaid, boolean freeOnly) {
        // Chapters outside the chosen types keep their current status but make the group at most
        // partly checked. Example: with both flags false, a group of types 1, 2, 4 checks the
        // first and third and becomes PART_CHECK; freeOnly overrides includePaid.
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                if (item instanceof ChapterGroup) {
                    ChapterGroup group = (ChapterGroup) item;
                    if (item.status == ChapterStatus.STATUS_DOWNLOADED
                            || item.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    boolean isYesChecked = false, isNoChecked = true;
                    Chapter chapter;
                    for (int j = 0; j < group.chapters.size(); j++) {
                        chapter = group.chapters.get(j);
                        if (chapter == null) {
                            continue;
                        }
                        if (chapter.status == ChapterStatus.STATUS_DOWNLOADED
                                || chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        boolean selectable;
                        if (!freeOnly) {
                            if (includePaid) {
                                selectable = chapter.type == 1 || chapter.type == 2 || chapter.type == 4;
                            } else {
                                selectable = chapter.type == 1 || chapter.type == 4;
                            }
                        } else {
                            selectable = chapter.type == 1;
                        }
                        if (!selectable) {
                            isNoChecked = false;
                            continue;
                        }
                        chapter.status = ChapterStatus.STATUS_YES_CHECK;
                        isYesChecked = true;
                    }
                    if (isYesChecked && isNoChecked) {
                        group.status = ChapterStatus.STATUS_YES_CHECK;
                    } else if (isYesChecked) {
                        group.status = ChapterStatus.STATUS_PART_CHECK;
                    } else {
                        group.status = ChapterStatus.STATUS_NO_CHECK;
                    }
                }
            }
            updateSelectionState();
            refreshSelectedCache();
        }
        notifyAndRefresh();
    }

    /**
     * Handles a tap that selects from one chapter onward. Types 1 and 4 act within the tapped
     * group only, while type 10 checks every type 10 chapter across all groups and leaves other
     * chapters alone. Any other type changes no status but still redraws and scrolls.
     */
    public final void onChapterSelected(boolean prompt, Chapter model, ChapterGroup group) {
        if (model == null || group == null) {
            return;
        }
        scrollToChapter(model);
        if (model.type == 1 || model.type == 4) {
            synchronized (lock) {
                // Emptied at the start of this branch; the type 10 branch leaves the queue as it
                // is.
                DownloadDataManager.pendingList.clear();
                // position stays -1 until the tapped chapter is reached; it is matched by
                // chapterId before the downloaded check, so a downloaded tapped chapter still
                // starts the range.
                int position = -1;
                boolean isAllowable = false;
                boolean isNoAllowable = false;
                Chapter child;
                for (int i = 0; i < group.chapters.size(); i++) {
                    child = group.chapters.get(i);
                    if (child == null) {
                        continue;
                    }
                    if (child.chapterId.equals(model.chapterId)) {
                        position = i;
                    }
                    if (child.status == ChapterStatus.STATUS_DOWNLOADED
                            || child.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }
                    // from the tapped chapter onward
                    if (position != -1
                            && (child.type == 1 || child.type == 4)) {
                        child.status = ChapterStatus.STATUS_YES_CHECK;
                        isAllowable = true;
                    } else {
                        // Chapters before the tapped one, and later ones of other types, keep
                        // their status and only mark the group as not fully covered. Example: four
                        // type 1 chapters with the third tapped check the third and fourth and
                        // give PART_CHECK; tapping the first gives YES_CHECK.
                        isNoAllowable = true;
                    }
                }
                if (isAllowable && isNoAllowable) {
                    group.status = ChapterStatus.STATUS_PART_CHECK;
                } else if (isAllowable) {
                    group.status = ChapterStatus.STATUS_YES_CHECK;
                } else {
                    group.status = ChapterStatus.STATUS_NO_CHECK;
                }
                updateSelectionState();
                refreshSelectedCache();
            }
        } else if (model.type == 10) {
            synchronized (lock) {
                for (int i = 0; i < items.size(); i++) {
                    ListItem item = items.get(i);
                    if (item instanceof ChapterGroup) {
                        ChapterGroup item_group = (ChapterGroup) item;
                        if (item.status == ChapterStatus.STATUS_DOWNLOADED
                                || item.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        if (item_group.chapters == null || item_group.chapters.size() <= 0) {
                            continue;
                        }
                        boolean flag_limit = false;
                        boolean flag_free = false;
                        for (int j = 0; j < item_group.chapters.size(); j++) {
                            Chapter child = item_group.chapters.get(j);
                            if (child == null) {
                                continue;
                            }
                            if (child.status == ChapterStatus.STATUS_DOWNLOADED
                                    || child.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                                continue;
                            }
                            if (child.type == 10) {
                                flag_limit = true;
                                child.status = ChapterStatus.STATUS_YES_CHECK;
                            } else {
                                flag_free = true;
                            }
                        }
                        // flag_free is set by any checkable chapter of another type, whatever its
                        // status, so a group that mixes types ends PART_CHECK even if those
                        // chapters are checked.
                        if (flag_limit && flag_free) {
                            item_group.status = ChapterStatus.STATUS_PART_CHECK;
                        } else if (flag_limit) {
                            item_group.status = ChapterStatus.STATUS_YES_CHECK;
                        } else {
                            item_group.status = ChapterStatus.STATUS_NO_CHECK;
                        }
                    }
                }
                updateSelectionState();
                refreshSelectedCache();
            }
        }
        notifyAndRefresh();
        // With prompt false, a non-empty pendingList opens the purchase flow.
        if (!prompt) {
            if (DownloadDataManager.pendingList.size() > 0) {
                if (activity != null) {
                    activity.onPurchaseDone();
                }
            }
        }
        // scrollToChapter runs both before the change and again here, after the redraw.
        scrollToChapter(model);
    }

    /**
     * Checks every checkable chapter of the group from the tapped one to the end, of any type,
     * while chapters before it keep their status. A downloaded or uncheckable group, or one
     * without chapters, is only scrolled to.
     */
    public final void selectChapter(boolean prompt, Chapter model, ChapterGroup group) {
        if (model == null || group == null) {
            return;
        }
        if (group.status == ChapterStatus.STATUS_DOWNLOADED
                || group.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
            scrollToChapter(model);
            return;
        }
        if (group.chapters == null || group.chapters.size() <= 0) {
            scrollToChapter(model);
            return;
        }
        synchronized (lock) {
            DownloadDataManager.pendingList.clear();
            int position = -1;
            boolean isAllowable = false;
            boolean isNoAllowable = false;
            Chapter child;
            for (int i = 0; i < group.chapters.size(); i++) {
                child = group.chapters.get(i);
                if (child == null) {
                    continue;
                }
                if (child.chapterId.equals(model.chapterId)) {
                    position = i;
                }
                if (child.status == ChapterStatus.STATUS_DOWNLOADED
                        || child.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                    continue;
                }
                if (position == -1) {
                    isNoAllowable = true;
                } else {
                    // With prompt false, each type 2 chapter in the range is queued in the freshly
                    // cleared pendingList, and a non-empty queue later calls onPurchaseDone; with
                    // prompt true nothing is queued.
                    if (!prompt) {
                        if (child.type == 2) {
                            DownloadDataManager.pendingList.add(child);
                        }
                    }
                    isAllowable = true;
                    child.status = ChapterStatus.STATUS_YES_CHECK;
                }
            }
            if (isAllowable && isNoAllowable) {
                group.status = ChapterStatus.STATUS_PART_CHECK;
            } else if (isAllowable) {
                group.status = ChapterStatus.STATUS_YES_CHECK;
            } else {
                group.status = ChapterStatus.STATUS_NO_CHECK;
            }
            updateSelectionState();
            refreshSelectedCache();
        }
        notifyAndRefresh();
        if (!prompt) {
            if (DownloadDataManager.pendingList.size() > 0) {
                if (activity != null) {
                    activity.onPurchaseDone();
                }
            }
        }
        scrollToChapter(model);
    }

    /**
     * Finds the chapter's row among the chapter rows in items by chapterId, ignoring case, scrolls
     * to the row just above it, then asks the activity to update the header for model.group.
     * Example: a chapter at index 5 scrolls to index 4. Nothing happens when the chapter is not
     * listed, as in a collapsed group, or sits at index 0.
     */
    public final void scrollToChapter(Chapter model) {
        if (model == null) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        ListItem item;
        Chapter chapter;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item instanceof ChapterGroup) {
                continue;
            }
            if (item instanceof Chapter) {
                chapter = (Chapter) item;
                if (chapter == null) {
                    continue;
                }
                if (chapter.chapterId.equalsIgnoreCase(model.chapterId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position <= 0) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position - 1);
        }
        if (activity != null) {
            activity.updateChapterGroupHeader(model.group);
        }
    }

    /**
     * Reduces the group statuses to one value for the activity's select-all control, ignoring
     * chapter rows and the footer. Example: YES and NO give PART_CHECK; NO and DOWNLOADED give
     * NO_CHECK; YES and DOWNLOADED give YES_CHECK; only downloaded or uncheckable groups give
     * DOWNLOADED. Nothing is sent when activity is null or the list is empty.
     */
    public final void updateSelectionState() {
        if (activity == null) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        ListItem item;
        boolean hasUnChecked = false;
        boolean hasChecked = false;
        boolean hasCir = false;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item instanceof ChapterGroup) {
                if (item.status == ChapterStatus.STATUS_NO_CHECK) {
                    hasUnChecked = true;
                }
                if (item.status == ChapterStatus.STATUS_YES_CHECK) {
                    hasChecked = true;
                }
                if (item.status == ChapterStatus.STATUS_PART_CHECK) {
                    hasCir = true;
                }
            }
        }
        if (hasCir || (hasChecked && hasUnChecked)) {
            activity.setSelectStatus(ChapterStatus.STATUS_PART_CHECK);
        } else if (!hasChecked && hasUnChecked) {
            activity.setSelectStatus(ChapterStatus.STATUS_NO_CHECK);
        } else {
            activity.setSelectStatus(hasChecked ? ChapterStatus.STATUS_YES_CHECK : ChapterStatus.STATUS_DOWNLOADED);
        }
    }

    /**
     * Rebinds every row, since a selection change can touch any group, then lets the activity
     * reposition its header.
     */
    public final void notifyAndRefresh() {
        notifyDataSetChanged();
        if (activity != null) {
            activity.updateHeaderPosition();
        }
    }

    /**
     * Inserts the group's chapters right after its header at position, then brings the header into
     * view through the activity's chapter list reached via holder. Example: with layout positions
     * 10 to 20 attached and the header at 13, the list scrolls by the top of its fourth child so
     * the header reaches the top. A header above that range is smooth-scrolled to; one below it
     * causes no scroll.
     */
    public void expandGroup(int position, ChapterGroup model) {
        if (model == null) return;
        if (model.chapters == null) return;
        insertChapters(model.chapters, position);
        DownloadActivityHolder holder2 = this.holder;
        // top and bottom are the layout positions of the first and last attached child views.
        final int top = NovelDownloadListActivity.getChapterList(holder2.activity).getChildLayoutPosition(NovelDownloadListActivity.getChapterList(holder2.activity).getChildAt(0));
        final int bottom = NovelDownloadListActivity.getChapterList(holder2.activity).getChildLayoutPosition(NovelDownloadListActivity.getChapterList(holder2.activity).getChildAt(NovelDownloadListActivity.getChapterList(holder2.activity).getChildCount() - 1));
        if (position < top) {
            NovelDownloadListActivity.getChapterList(holder2.activity).smoothScrollToPosition(position);
        } else {
            if (position > bottom) return;
            position -= top;
            if (position < 0 || position >= NovelDownloadListActivity.getChapterList(holder2.activity).getChildCount()) {
                return;
            }
            NovelDownloadListActivity.getChapterList(holder2.activity).smoothScrollBy(0, NovelDownloadListActivity.getChapterList(holder2.activity).getChildAt(position).getTop());
        }
    }

    /**
     * Adds the chapters directly after the header at position; position must be a valid index or
     * addAll throws IndexOutOfBoundsException. Example: a header at 2 receives its chapters at 3
     * onward.
     */
    public final void insertChapters(ArrayList<Chapter> chapters, int position) {
        if ((chapters == null) || (chapters.size() <= 0)) {
            return;
        }
        synchronized (lock) {
            items.addAll(position + 1, chapters);
        }
        notifyAndRefresh();
    }

    /**
     * Removes the group's chapter rows from items; the header row stays.
     */
    public void collapseGroup(int position, ChapterGroup model) {
        if (model == null) return;
        if (model.chapters == null) return;
        removeChapters(model.chapters, position);
    }

    /**
     * removeAll drops every element equal to one of the chapters, wherever it sits in items.
     */
    public void removeChapters(ArrayList<Chapter> chapters, int position) {
        if ((chapters == null) || (chapters.size() <= 0)) {
            return;
        }
        synchronized (lock) {
            items.removeAll(chapters);
        }
        notifyAndRefresh();
    }

    /**
     * Recomputes the group of model from all its chapters, counting downloaded and uncheckable
     * ones as neither state. A group with no checked or unchecked chapter therefore becomes
     * DOWNLOADED, where refreshGroupStatus would give NO_CHECK. Runs without lock, redraws, then
     * updates the activity's overall state.
     */
    public void updateGroupFromChild(Chapter model) {
        if (model == null) {
            return;
        }
        ChapterGroup group = model.group;
        if (group == null) {
            return;
        }
        if (group.chapters == null || group.chapters.size() <= 0) {
            return;
        }

        boolean isNoChecked = false;
        boolean isYesChecked = false;
        for (int i = 0; i < group.chapters.size(); i++) {
            model = group.chapters.get(i);
            if (model == null) {
                continue;
            }
            if (model.status == ChapterStatus.STATUS_NO_CHECK) {
                isNoChecked = true;
            }
            if (model.status == ChapterStatus.STATUS_YES_CHECK) {
                isYesChecked = true;
            }
        }
        if (isYesChecked && isNoChecked) {
            // yes no
            group.status = ChapterStatus.STATUS_PART_CHECK;
        } else if (!isYesChecked && isNoChecked) {
            //no
            group.status = ChapterStatus.STATUS_NO_CHECK;
        } else {
            if (isYesChecked) {
                // yes
                group.status = ChapterStatus.STATUS_YES_CHECK;
            } else {
                // downloaded
                group.status = ChapterStatus.STATUS_DOWNLOADED;
            }
        }
        notifyAndRefresh();
        updateSelectionState();
    }

    /**
     * Recomputes the group of model from its checkable chapters, stopping once both a checked and
     * an unchecked one are seen. It expects model.group to be set, as updateGroupState does during
     * binding, and group.chapters to be non-null. Example: YES, DOWNLOADED, NO give PART_CHECK;
     * only DOWNLOADED gives NO_CHECK. It does not redraw; callers do.
     */
    public final void refreshGroupStatus(Chapter model) {
        if (model == null) {
            return;
        }
        ChapterGroup group = model.group;
        if (group == null) {
            return;
        }
        synchronized (lock) {
            boolean isNoChecked = false;
            boolean isYesChecked = false;

            for (int i = 0; i < group.chapters.size(); i++) {
                model = group.chapters.get(i);
                if (model == null) {
                    continue;
                }
                if (model.status == ChapterStatus.STATUS_DOWNLOADED
                        || model.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                    continue;
                }
                if (model.status == ChapterStatus.STATUS_NO_CHECK) {
                    isNoChecked = true;
                } else if (model.status == ChapterStatus.STATUS_YES_CHECK) {
                    isYesChecked = true;
                }
                if (isNoChecked && isYesChecked) {
                    break;
                }
            }
            if (isYesChecked && isNoChecked) {
                // yes no
                group.status = ChapterStatus.STATUS_PART_CHECK;
            } else if (!isYesChecked && isNoChecked) {
                //no
                group.status = ChapterStatus.STATUS_NO_CHECK;
            } else {
                if (isYesChecked) {
                    // yes
                    group.status = ChapterStatus.STATUS_YES_CHECK;
                } else {
                    group.status = ChapterStatus.STATUS_NO_CHECK;
                }
            }
        }
    }

    /**
     * Lists the book: as kept in DownloadDataManager.statusMap, or else as the server gives it
     * (DownloadListLoader fills statusMap, then lists it).
     */
    public void loadData(String bookId) {
        if (DownloadDataManager.getStatus(bookId) != null) {
            loadBook(bookId);
        } else {
            new DownloadListLoader(this, bookId).start();
        }
    }

    /**
     * Binds the cached status for the book, then calls activity.postLoginState(false); does
     * nothing when no status with a chapter list is cached for bookId.
     */
    public void loadBook(String bookId) {
        BookChapters bookChapterInfo = DownloadDataManager.getStatus(bookId);
        if ((bookChapterInfo != null) && (bookChapterInfo.chapters != null)) {
            bindChapterList(bookChapterInfo, bookId);
            if (activity != null) {
                activity.postLoginState(false);
            }
        }
    }

    /**
     * Needs a non-empty download list and a book id. It registers this adapter as
     * DownloadDataManager's observer and rebuilds downloadMap keyed by each chapter's key before
     * CacheLoadThread starts, so both are ready when it begins; chapters sharing a key leave only
     * the last one in the map.
     */
    public void startCacheLoad() {
        if ((DownloadDataManager.getDownloadList() == null)
                || (DownloadDataManager.getDownloadList().size() == 0)) {
            return;
        }
        if ((activity == null) || (TextUtils.isEmpty(activity.getBookId()))) {
            return;
        }
        DownloadDataManager.downloadObserver = this;
        ArrayList<Chapter> downloadList = DownloadDataManager.getDownloadList();
        DownloadDataManager.downloadMap.clear();
        if (downloadList != null) {
            for (Chapter model : downloadList) {
                DownloadDataManager.downloadMap.put(model.key, model);
            }
        }
        new CacheLoadThread(this).start();
    }

    /**
     * Links each chapter back to group, which refreshGroupStatus, updateGroupFromChild and
     * scrollToChapter rely on, and sets group.status from the chapters. Returns true when a
     * chapter's cid matches the account cid from account.NovelUtils; a null or chapter-less group
     * is left unchanged and returns false.
     */
    public final boolean updateGroupState(ChapterGroup group) {
        if (group == null) {
            return false;
        }
        if (group.chapters == null) {
            return false;
        }
        if (group.chapters.size() <= 0) {
            return false;
        }
        boolean isNoChecked = false;
        boolean isYesChecked = false;
        String cid = account.NovelUtils.getCid();
        boolean foundGroup = false;
        boolean isAllowable = true;
        Chapter child;
        for (int i = 0; i < group.chapters.size(); i++) {
            child = group.chapters.get(i);
            if (child == null) {
                continue;
            }
            child.group = group;
            if (child.status == ChapterStatus.STATUS_NO_CHECK) {
                isNoChecked = true;
            }
            if (child.status == ChapterStatus.STATUS_YES_CHECK) {
                isYesChecked = true;
            }
            if (!(child.status == ChapterStatus.STATUS_CANT_NOT_CHECK)) {
                isAllowable = false;
            }
            if (!TextUtils.isEmpty(cid)) {
                if (cid.equalsIgnoreCase(child.cid)) {
                    foundGroup = true;
                }
            }
        }
        // A group is uncheckable only if every non-null chapter is; otherwise its unchecked and
        // checked chapters make it unchecked, partly checked or checked, and a group with neither
        // becomes downloaded.
        group.status = isAllowable ? ChapterStatus.STATUS_CANT_NOT_CHECK :
                isNoChecked ? (isYesChecked ? ChapterStatus.STATUS_PART_CHECK : ChapterStatus.STATUS_NO_CHECK)
                        : isYesChecked ? ChapterStatus.STATUS_YES_CHECK : ChapterStatus.STATUS_DOWNLOADED;
        return foundGroup;
    }

    /**
     * True when every chapter of the loaded book can be checked: none is uncheckable or of a type
     * that can't be downloaded. With no book loaded every chapter counts as checkable.
     */
    public boolean isAllCheckable() {
        if (bookChapters == null || bookChapters.chapters == null) {
            return true;
        }
        for (Chapter chapter : bookChapters.chapters) {
            if (chapter != null && (chapter.status == ChapterStatus.STATUS_CANT_NOT_CHECK
                    || !DownloadDataManager.isDownloadable(chapter))) {
                return false;
            }
        }
        return true;
    }

    /** True when the book is bought whole (payType 1), so single VIP chapters are not queued. */
    public boolean isOnePayForAll() {
        return bookChapters != null && bookChapters.payType == 1;
    }

    /**
     * True when every chapter in the cached status for bookId is downloaded or uncheckable, and
     * also true when nothing is cached for the book. Example: DOWNLOADED and CANT_NOT_CHECK give
     * true; one NO_CHECK gives false.
     */
    public boolean isAllDownloaded(String bookId) {
        BookChapters bookChapterInfo = DownloadDataManager.getStatus(bookId);
        boolean isDownloaded = true;

        if ((bookChapterInfo != null) && (bookChapterInfo.chapters != null)) {
            for (Chapter model : bookChapterInfo.chapters) {
                if (model.status == ChapterStatus.STATUS_DOWNLOADED
                        || model.status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                    continue;
                }
                isDownloaded = false;
            }
        }
        return isDownloaded;
    }

    /**
     * Rebuilds items from the book's chapters. A downloadable chapter becomes DOWNLOADED if its
     * file exists for the activity's book id; otherwise it is checked when
     * DownloadDataManager.isCurrentId(bookId) holds and unchecked if not. Other chapters become
     * uncheckable. A footer row with viewType 3 closes the list, and a ReaderOpenTask receives the
     * result. Requires a non-null activity.
     */
    public final void bindChapterList(BookChapters bookChapterInfo, String bookId) {
        if (bookChapterInfo == null) {
            return;
        }
        if (bookChapterInfo.chapters == null) {
            return;
        }
        // Stored before the empty check, so isLocked and isOnePayForAll see this book even when no
        // rows are built.
        bookChapters = bookChapterInfo;
        ChapterGroup foundHistoryGroup = null;
        Chapter foundChapter = null;

        // Stays true when no downloadable chapter lacks its file, including a book with no
        // downloadable chapter at all.
        boolean data_is_downloaded = true;
        synchronized (lock) {
            chapters = bookChapterInfo.chapters;
            // An empty chapter list returns here, inside the lock, leaving items unchanged and
            // posting no ReaderOpenTask.
            if ((chapters == null) || (chapters.size() <= 0)) {
                return;
            }
            String cid = account.NovelUtils.getCid();
            pendingChapters = new ArrayList<>();
            ArrayList<ListItem> groups = new ArrayList<>();

            Chapter model;
            for (int i = 0; i < chapters.size(); i++) {
                model = chapters.get(i);
                if (DownloadDataManager.isDownloadable(model)) {
                    if (DownloadDataManager.isChapterFileExists(activity.getBookId(), model.chapterId)) {
                        model.status = ChapterStatus.STATUS_DOWNLOADED;
                    } else {
                        model.status = DownloadDataManager.isCurrentId(bookId) ? ChapterStatus.STATUS_YES_CHECK
                                : ChapterStatus.STATUS_NO_CHECK;
                        data_is_downloaded = false;
                    }
                } else {
                    model.status = ChapterStatus.STATUS_CANT_NOT_CHECK;
                }
                pendingChapters.add(model);
                if (!TextUtils.isEmpty(cid)) {
                    if (cid.equalsIgnoreCase(model.cid)) {
                        foundChapter = model;
                    }
                }
                // Closes a group once it reaches groupSize, or at the last chapter. Example: 120
                // chapters with groupSize 50 give groups of 50, 50 and 20; a groupSize of 0 never
                // matches, so all chapters form one group.
                if ((pendingChapters.size() == bookChapterInfo.groupSize)
                        || (i == chapters.size() - 1)) {
                    ChapterGroup group = new ChapterGroup();
                    group.chapters.addAll(pendingChapters);
                    // updateGroupState also links each chapter to this group and reports whether
                    // it holds the chapter with the account's cid.
                    boolean foundGroup = updateGroupState(group);
                    if (foundGroup) {
                        foundHistoryGroup = group;
                    }
                    pendingChapters.clear();
                    groups.add(group);
                    String ubcPage = activity.getUbcPage();
                    // start from reader
                    if ((!TextUtils.isEmpty(ubcPage)) &&
                            ("reader_setting".equalsIgnoreCase(ubcPage))) {
                        // When opened from the reader settings page, the group holding the current
                        // chapter is expanded by listing its chapters right after it; foundGroup
                        // alone decides this, since foundHistoryGroup was just set from it.
                        if ((foundHistoryGroup != null) && foundGroup) {
                            groups.addAll(group.chapters);
                            group.expanded = true;
                        }
                    }
                }
            }
            pendingChapters = null;
            // The new list replaces items in one assignment while lock is held, so readers that
            // take lock never see a half-built list.
            items = groups;
            ListItem tailerObj = new ListItem();
            tailerObj.viewType = 3;
            items.add(tailerObj);
        }
        // Posted after the lock is released; the task gets the all-downloaded flag plus the
        // chapter matching the account cid and its group, either of which may be null.
        NovelUtils.postToMainThreadSafe(new ReaderOpenTask(this, data_is_downloaded,
                bookChapterInfo, foundChapter, foundHistoryGroup));
    }

    /**
     * True only when the bound book's flag is 1; while it is true, checking type 2 chapters does
     * not queue them in pendingList.
     */
    public boolean isLocked() {
        return (bookChapters == null) ? false :
                (bookChapters.flag == 1);
    }

    /**
     * Delegates to the shared list, so callers see the changes made by refreshSelectedCache.
     */
    public ArrayList<Chapter> getDownloadList() {
        return DownloadDataManager.getDownloadList();
    }

    /**
     * Same range check as getItem but without lock; returns null for an empty list or an index
     * outside 0 to size - 1.
     */
    public ListItem findItem(int position) {
        if (items != null && items.size() > 0
                && (position >= 0 && position <= items.size() - 1)) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Takes each queued type 2 chapter out of the download list. The first entry with the same
     * chapterId, ignoring case, is unchecked if it can still be checked, its group is recomputed
     * and the entry is removed. The selection state and download list are then rebuilt, rows
     * redrawn and the queue emptied. Both the queue and the download list must be non-empty.
     */
    public void applyPendingUpdates() {
        if (DownloadDataManager.pendingList == null) {
            return;
        }
        if (DownloadDataManager.pendingList.size() <= 0) {
            return;
        }
        if (DownloadDataManager.getDownloadList() == null) {
            return;
        }
        if (DownloadDataManager.getDownloadList().size() <= 0) {
            return;
        }
        synchronized (lock) {
            for (Chapter chapter : DownloadDataManager.pendingList) {
                if ((chapter == null) || (chapter.type != 2)) {
                    continue;
                }
                ArrayList<Chapter> root = DownloadDataManager.getDownloadList();
                for (Chapter subChapter : DownloadDataManager.getDownloadList()) {
                    if (subChapter == null) {
                        continue;
                    }
                    if (subChapter.chapterId.equalsIgnoreCase(chapter.chapterId)) {
                        if (DownloadDataManager.isDownloadable(subChapter)) {
                            if ((subChapter.status != ChapterStatus.STATUS_CANT_NOT_CHECK)
                                    && (subChapter.status != ChapterStatus.STATUS_DOWNLOADED)) {
                                subChapter.status = ChapterStatus.STATUS_NO_CHECK;
                                refreshGroupStatus(subChapter);
                            }
                        }
                        // The break right after this removal is required: continuing the for-each
                        // over the list just changed would throw ConcurrentModificationException.
                        root.remove(subChapter);
                        break;
                    }
                }
                // Writes the shortened list back to DownloadDataManager after each queued chapter.
                DownloadDataManager.setDownloadList(root);
            }
            updateSelectionState();
            // refreshSelectedCache rebuilds the download list from chapters still checked unless a
            // download is running, so the unchecked entries stay out of it.
            refreshSelectedCache();
        }
        // Redraws without notifyAndRefresh, so the activity's header is not repositioned here.
        notifyDataSetChanged();
        // The queue is cleared only after every entry is processed, because the loop above
        // iterates it.
        DownloadDataManager.pendingList.clear();
    }
}
