/*
 * Runs the edit screen for one bookshelf group: it lists the group's books in a grid or a list,
 * lets the user tick books, select or clear all, and delete, move or recommend the ticked ones.
 * Selection is kept in two places that are synced by hand: the page-local selectedIds set for this
 * group, and the shelf-wide selected-id set held by BookShelfManager. The shelf-wide set drives
 * the delete count and decides what deleteSelectedItems removes. onCreate reads the launch extras,
 * builds every view in code through initViews and then calls loadGroupData, which needs the
 * adapter to exist. Listener classes reach back into the page through the public static helpers,
 * and onResume plays a one-time entry animation and reloads the selection on later resumes.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import novel.ui.NovelUtils;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.novel.BookInfo;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.novel.tasks.NovelEventLogger;
import androidx.core.graphics.ColorUtils;
import eventbus.EventBusHolder;
import app.novel.shelf.GroupEditSelectAllClickListener;
import app.novel.shelf.GroupEditSortClickListener;
import app.novel.shelf.ShelfGroupCloseTask;
import app.novel.shelf.ShelfGroupConfirmDialogListener;
import app.novel.shelf.ShelfGroupDoneClickListener;
import app.novel.shelf.ShelfGroupEditAnimationListener;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.ShelfGroupModeClickListener;
import app.novel.shelf.ShelfGroupRecommendClickListener;
import app.novel.shelf.ShelfGroupRecommendTask;
import app.novel.shelf.ShelfGroupRecord;
import app.novel.shelf.ShelfGroupSelectToggleListener;
import app.novel.shelf.ShelfItem;
import helper.NovelUiHelper;
import app.novel.core.framework.BaseNovelActivity;
import app.reader.ReaderManager;
import app.shelf.adapter.base.BaseBookShelfAdapter;
import app.shelf.adapter.grid.GridBookShelfSimpleAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import app.shelf.adapter.linear.LinearBookShelfAdapter;
import app.shelf.view.decor.GridSpacingDecoration;
import app.novel.OnlineBookInfo;
import prefs.PrefsHelper;
import app.novel.util.ScreenUtils;
import runtime.NovelRuntime;
import app.novel.reader.BookDirs;
import app.novel.store.BookDataStore;
import app.novel.store.NovelShelfGroupControl;
import text.StringUtils;
import app.runtime.NightModeUtils;

/**
 * 书架分组编辑详情界面。
 */
public class NovelShelfGroupEditActivity extends BaseNovelActivity
        implements NovelBaseShelfItemView.ItemClickListener {

    /**
     * Length in ms of the entry ValueAnimator that onResume starts for non-zero origins.
     */
    private static final long SCROLL_DURATION_MS = 300L;
    /**
     * Delay in ms between opening the group detail page and running ShelfGroupCloseTask in
     * jumpToGroupDetail.
     */
    private static final long FINISH_DELAY_MS = 200L;

    /**
     * Either GridBookShelfSimpleAdapter or LinearBookShelfAdapter, chosen in initViews from the
     * stored shelf mode. loadGroupData puts it into edit state, and its book list is what
     * select-all and delete walk over.
     */
    public BaseBookShelfAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set to this activity in onCreate; the static helpers use it to open other pages.
     */
    public Context context;
    /**
     * Gids ticked on this page only. The shelf-wide set in BookShelfManager can hold more ids,
     * including books of other groups, and the delete count follows that larger set.
     */
    public Set<Long> selectedIds;
    public TextView selectAllView;
    public TextView finishView;
    public TextView titleView;
    public RelativeLayout topBar;
    public LinearLayout emptyLayout;
    public BdBaseImageView emptyImageView;
    public TextView emptyTextView;
    public View deleteDivider;
    public View verticalDivider1;
    public View verticalDivider2;
    /**
     * Created on the first resume only and then reused, so the update listener keeps the gap
     * computed at that time.
     */
    public ValueAnimator entryAnimator;
    /**
     * Stays false until the first onResume ends; later resumes check it to reload the group and
     * refresh the title.
     */
    public boolean hasResumed;
    /**
     * Set at the end of the first onResume so that scroll restore and the entry animation run only
     * once.
     */
    public boolean entryAnimationPlayed = false;
    /**
     * True when every book in the adapter is ticked; it drives the selected state of the
     * select-all toggle.
     */
    public boolean allSelected;
    /**
     * loadGroupData may replace this with the id of the group found under groupName when the
     * passed id no longer resolves.
     */
    public String groupId;

    /**
     * 进入本页时由 Intent 传入的列表纵向偏移。
     */
    public int listOffsetY;
    /**
     * Adapter position and top pixel offset of the first visible item, passed in by the launcher
     * and restored with scrollToPositionWithOffset on the first resume.
     */
    public int firstVisiblePos;
    public int firstVisibleTop;
    /**
     * Pixel height of the top bar. It is also the list's top margin and is subtracted when the
     * entry gap is computed.
     */
    public int topBarHeight;
    /**
     * Launch origin from the "from" extra, defaulting to 1. Origin 0 keeps the shelf-wide
     * selection and uses the done listener; onDestroy logs 1 and 2 as edit button and long press.
     */
    public int fromType;
    public String groupName;
    /**
     * Gid to preselect when the page opens from an origin other than 0; -1 is the value used when
     * the extra is missing.
     */
    public long defaultSelectGid = -1L;
    public TextView moveView;
    public TextView recommendView;
    public TextView deleteView;

    /**
     * Opens the group selection page from this page's context and records a move click statistic.
     */
    public static void onMoveClick(NovelShelfGroupEditActivity activity) {
        NovelUtils.openGroupSelect(activity.context);
        NovelRuntime.logStatEvent("novel", "click", "group_detail", "move", null, null, null);
    }

    /**
     * Opens the group detail page at the same scroll spot. Both position and offset stay 0 when
     * the list has no attached children.
     */
    public static void jumpToGroupDetail(NovelShelfGroupEditActivity activity) {
        int verticalScrollOffset = 0;
        int firstVisiblePosition = 0;

        if (activity.recyclerView != null && activity.recyclerView.getChildCount() > 0) {
            RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so this branch is taken in both the
            // grid and the list modes set up by setupRecyclerView.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            View firstChild = activity.recyclerView.getChildAt(0);
            // Top of the first attached child, negative when that child is partly scrolled off; it
            // is passed on as the detail page's offset.
            verticalScrollOffset = firstChild.getTop();
        }

        NovelUtils.openGroupDetail(activity.context, activity.groupId, activity.groupName, true,
                firstVisiblePosition, verticalScrollOffset);

        // Posts ShelfGroupCloseTask with this page to run after FINISH_DELAY_MS rather than acting
        // at once.
        NovelRuntime.postDelayed(new ShelfGroupCloseTask(activity), FINISH_DELAY_MS);
    }

    // 供各监听器访问本页状态的静态入口
    public static TextView getSelectAllView(NovelShelfGroupEditActivity activity) {
        return activity.selectAllView;
    }

    public static void onDeleteClick(NovelShelfGroupEditActivity activity, View view) {
        activity.showDeleteConfirmDialog(view);
    }

    public static void selectAll(NovelShelfGroupEditActivity activity, boolean selectAll) {
        activity.handleSelectAll(selectAll);
    }

    public static void deleteSelected(NovelShelfGroupEditActivity activity) {
        activity.deleteSelectedItems();
    }

    public static RecyclerView getRecyclerView(NovelShelfGroupEditActivity activity) {
        return activity.recyclerView;
    }

    public static int getFromType(NovelShelfGroupEditActivity activity) {
        return activity.fromType;
    }

    /**
     * Returns the live field, not a copy, and as a raw type, so callers that change it change this
     * page's selection directly.
     */
    public static Set getSelectedIds(NovelShelfGroupEditActivity activity) {
        return activity.selectedIds;
    }

    public static String getGroupId(NovelShelfGroupEditActivity activity) {
        return activity.groupId;
    }

    /**
     * Called from onCreate and again after finish. Origin 0 passes slide-in and hold resources for
     * all four slots, while other origins pass only the slide-out resource and zeros elsewhere.
     */
    @SuppressLint({"PrivateResource"})
    public final void applyExitAnimation() {
        if (fromType != 0) {
            setPendingTransition(0, 0, 0, R.anim.novel_styles_slide_out_to_bottom);
        } else {
            setPendingTransition(R.anim.novel_styles_slide_in_from_bottom, R.anim.novel_styles_hold,
                    R.anim.novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
        }
    }

    /**
     * Loads the group's books into the adapter and rebuilds the selection. On resume it rebuilds
     * the local set from the shelf-wide one. On first load, origin 0 copies the shelf-wide
     * selection, and other origins tick only defaultSelectGid and add it to the shelf-wide set.
     * Example: a group of 3 books with 2 of their gids in the shelf-wide set gives selectedIds a
     * size of 2 and leaves allSelected false.
     */
    public final void loadGroupData(boolean isOnResume) {
        // If the passed id is unknown, the group is looked up by name and its id is adopted; if
        // that lookup also fails, groupId stays as given.
        boolean isExistGroup = NovelShelfGroupControl.getInstance().hasGroup(groupId);
        if (!isExistGroup) {
            ShelfGroupRecord mogroup = NovelShelfGroupControl.getInstance().getGroupByName(groupName);
            if (mogroup != null) {
                groupId = mogroup.groupId;
            }
        }
        List<NovelBookShelfItemInfo> list = ShelfGroupManager.getInstance().getGroupBooks(groupId);
        if (list != null) {
            // The resume path clears the local state first, because it is rebuilt wholly from the
            // shelf-wide set.
            if (isOnResume) {
                selectedIds.clear();
                allSelected = false;
                for (NovelBookShelfItemInfo item2 : list) {
                    if (
                            app.novel.home.BookShelfManager.getSelectedBookIds().contains(
                                    Long.valueOf(item2.gid)
                            )
                    ) {
                        selectedIds.add(Long.valueOf(item2.gid));
                        item2.selected = true;
                    }
                }
                // The set holds each matching gid once, so a group of 2 with both books ticked
                // gives 2 == 2 and sets the flag.
                if (list.size() == selectedIds.size()) {
                    allSelected = true;
                }
            } else {
                if (fromType == 0) {
                    for (NovelBookShelfItemInfo item2 : list) {
                        if (
                                app.novel.home.BookShelfManager.getSelectedBookIds().contains(
                                        Long.valueOf(item2.gid)
                                )
                        ) {
                            selectedIds.add(Long.valueOf(item2.gid));
                            item2.selected = true;
                        }
                    }
                    if (list.size() == selectedIds.size()) {
                        allSelected = true;
                    }
                } else {
                    // Only the first book matching defaultSelectGid is ticked; its doc type is
                    // recorded as well, and then the loop stops.
                    for (NovelBookShelfItemInfo item : list) {
                        if (item.gid == defaultSelectGid) {
                            item.selected = true;
                            selectedIds.add(Long.valueOf(defaultSelectGid));
                            app.novel.home.BookShelfManager.addSelectedBook(defaultSelectGid);
                            app.novel.home.BookShelfManager.putBookType(item.gid, item.docId);
                            // With a single book in the group, ticking it means every book is
                            // ticked.
                            if (list.size() == 1) {
                                allSelected = true;
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // A null book list resets both the flag and the local set.
            allSelected = false;
            selectedIds.clear();
        }
        // Edit state and the book list are set before notifyDataSetChanged, so the refresh uses
        // the new list in edit state.
        adapter.inEditState = true;
        adapter.setBooks(list);

        adapter.notifyDataSetChanged();
        // A null or empty list switches the page to the empty layout.
        setEmptyState(list == null || list.size() <= 0);
        updateSelectAllState(allSelected);
        // The count shown is the size of the shelf-wide selection, which can exceed the number of
        // this group's ticked books.
        updateDeleteCount(
                app.novel.home.BookShelfManager.getSelectedBookIds(
                ).size()
        );
        updateFinishButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid launch finishes at once, before any view or bus registration; onDestroy
        // repeats the same check, so it skips unregistering.
        if (!isLaunchValid()) {
            finish();
            return;
        }

        setSlidingEnabled(false);
        EventBusHolder.getInstance().register(this);
        context = this;
        // This set must exist before loadGroupData and the click handlers use it.
        selectedIds = new HashSet<>();

        Intent intent = getIntent();
        listOffsetY = intent.getIntExtra("list_offset_y", 0);
        firstVisiblePos = intent.getIntExtra("first_visible_view_pos", 0);
        firstVisibleTop = intent.getIntExtra("first_visible_view_top", 0);
        // Missing extras fall back to origin 1, a gid of -1 and zero offsets; groupId and
        // groupName may be null.
        fromType = intent.getIntExtra("from", 1);
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        defaultSelectGid = intent.getLongExtra("default_select_gid", -1);
        // For origins other than 0, the shelf-wide selection is cleared before loadGroupData, so
        // only defaultSelectGid ends up ticked.
        if (fromType != 0) {
            app.novel.home.BookShelfManager.clearSelectedBooks();
        }
        applyExitAnimation();
        // initViews must run before loadGroupData, which dereferences the adapter.
        initViews();
        loadGroupData(false);
        setTitleBarVisible(false);
        // Applies the current theme colors once all views exist.
        onNightModeChanged(
                NightModeUtils.isActive()
        );
    }

    @SuppressLint({"PrivateResource"})
    public final void initViews() {
        // Builds the whole layout in code: a FrameLayout holding the top bar, the list, the empty
        // view and the bottom action bar. They are added in that order, so each one draws above
        // the ones added before it.
        FrameLayout root = new FrameLayout(getBaseContext());
        setContentView(root);
        updateStatusBar();
        topBar = new RelativeLayout(this);
        topBar.setBackgroundColor(NovelUtils.getColor(R.color.novel_transparent));
        topBarHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_40dp);
        FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight);
        root.addView(topBar, topLp);

        selectAllView = new TextView(getBaseContext());
        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        selectAllView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        selectAllView.setTextColor(NovelUtils.getColor(R.color.GC1));
        selectAllView.setText(getResources().getString(R.string.download_select_all));
        selectAllView.setSelected(false);
        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        selectAllView.setOnClickListener(new ShelfGroupSelectToggleListener(this));
        topBar.addView(selectAllView, params);

        titleView = new TextView(getBaseContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_16dp));
        titleView.setTextColor(NovelUtils.getColor(R.color.GC1));
        if (!TextUtils.isEmpty(groupName)) {
            titleView.setText(groupName);
        }
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(titleView, titleLP);

        // Its text and click listener are set by updateFinishButton, which runs at the end of
        // loadGroupData.
        finishView = new TextView(getBaseContext());

        finishView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        finishView.setTextColor(NovelUtils.getColor(R.color.GC1));
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.CENTER_VERTICAL);
        flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        flp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        topBar.addView(finishView, flp);

        int bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);

        SharedPreferences prefs = PrefsHelper.getInstance("NOVEL_SP_BOOK_SHELF").sharedPreferences;
        // A mode value of 1 means grid. A missing preference store or key gives 2, which selects
        // the list adapter.
        boolean isGridMode = 1 == (prefs != null ? prefs.getInt("key_book_shelf_mode", 2) : 2);

        adapter = isGridMode
                ? new GridBookShelfSimpleAdapter() :
                new LinearBookShelfAdapter();

        adapter.setClickListener(this);
        recyclerView = new RecyclerView(this, null);
        setupRecyclerView(recyclerView, isGridMode);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These margins keep the list between the top bar and the bottom action bar.
        lp.topMargin = topBarHeight;
        lp.bottomMargin = bottomBarHeight;
        root.addView(recyclerView, lp);

        // 仅初始化空态布局元素（图标/文案），实际显隐由 setEmptyState 统一控制
        LayoutInflater inflater = LayoutInflater.from(context);
        emptyLayout = (LinearLayout) inflater.inflate(
                R.layout.novel_bookshelf_group_edit_no_book, root, false);
        emptyImageView = emptyLayout.findViewById(R.id.iv_nobook);
        emptyTextView = emptyLayout.findViewById(R.id.tv_nobook);
        // Reuses the list's layout params, so the empty view covers exactly the area of the list.
        root.addView(emptyLayout, lp);
        emptyLayout.setVisibility(View.GONE);

        View deleteAreaLayout = LayoutInflater.from(this)
                .inflate(R.layout.discovery_novel_edit_move_delete_area, root, false);
        moveView = (TextView) deleteAreaLayout.findViewById(R.id.tv_move);
        recommendView = (TextView) deleteAreaLayout.findViewById(R.id.tv_recommend_book_list);
        deleteView = (TextView) deleteAreaLayout.findViewById(R.id.tv_delete);

        deleteDivider = deleteAreaLayout.findViewById(R.id.delete_divider);
        verticalDivider1 = deleteAreaLayout.findViewById(R.id.vertical_divider_1);
        verticalDivider2 = deleteAreaLayout.findViewById(R.id.vertical_divider_2);

        recommendView.setOnClickListener(new ShelfGroupRecommendClickListener(this));
        // Recommend and move start hidden, and nothing on this page makes them visible again.
        recommendView.setVisibility(View.GONE);
        moveView.setVisibility(View.GONE);
        moveView.setOnClickListener(new GroupEditSortClickListener(this));
        deleteView.setOnClickListener(new GroupEditSelectAllClickListener(this));

        FrameLayout.LayoutParams deleteAreaParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bottomBarHeight);
        // This gravity pins the action bar to the bottom of the FrameLayout.
        deleteAreaParams.gravity = android.view.Gravity.BOTTOM;
        // Both buttons start disabled; loadGroupData enables them once it knows the selection
        // count.
        updateRecommendButton(false);
        updateMoveDeleteButtons(false);
        root.addView(deleteAreaLayout, deleteAreaParams);
    }

    /**
     * Toggles one book's tick from its check box state and mirrors the change in both selection
     * sets. It then refreshes the select-all toggle, the delete count and the finish button. Views
     * or items that are not books are ignored.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView shelfItemView, ShelfItem shelfItem) {
        if (!(shelfItemView instanceof AbsNovelBookShelfItemView)) {
            return;
        }
        AbsNovelBookShelfItemView bookItemView = (AbsNovelBookShelfItemView) shelfItemView;
        if (!(shelfItem instanceof NovelBookShelfItemInfo)) {
            return;
        }
        NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) shelfItem;
        boolean checked = !bookItemView.isCheckBoxSelected();
        bookItemView.setCheckBoxSelected(checked);
        // The doc type is recorded on every tap, whether the book ends up ticked or not.
        app.novel.home.BookShelfManager.putBookType(book.gid, book.docId);
        if (checked) {
            // If the book is already recorded, the method returns before book.selected and the
            // counters are touched.
            if (selectedIds.contains(Long.valueOf(book.gid))) {
                return;
            }
            selectedIds.add(Long.valueOf(book.gid));
            app.novel.home.BookShelfManager.addSelectedBook(book.gid);
            // Example: with 4 books, the fourth tick makes 4 == 4 and sets allSelected.
            if (selectedIds.size() == adapter.getBooks().size()) allSelected = true;
        } else if (selectedIds.contains(Long.valueOf(book.gid))) {
            // Leaving the all-selected state triggers a full refresh of the list.
            if (allSelected) {
                allSelected = false;
                adapter.notifyDataSetChanged();
            }
            selectedIds.remove(book.gid);
            long gid = book.gid;
            // Creates the shelf-wide set here if it is absent, so the remove below never runs on
            // null.
            if (app.novel.home.BookShelfManager.selectedBookIds == null) {
                app.novel.home.BookShelfManager.selectedBookIds = new HashSet<>();
            }
            app.novel.home.BookShelfManager.selectedBookIds.remove(gid);
        }
        book.selected = checked;
        // Passes the flag, so a single untick clears the select-all toggle.
        updateSelectAllState(allSelected);
        updateDeleteCount(
                app.novel.home.BookShelfManager.getSelectedBookIds(
                ).size()
        );
        updateFinishButton();
    }

    /**
     * Long presses do nothing on this page.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView shelfItemView, ShelfItem shelfItem) {

    }

    /**
     * Ticking all adds this group's gids to both sets. Clearing removes only this page's gids from
     * the shelf-wide set and leaves ids that were picked elsewhere.
     */
    public final void handleSelectAll(boolean selectAll) {
        boolean select;
        if (!selectAll) {
            // This removal must come before selectedIds.clear(), because after the clear there
            // would be nothing left to remove.
            app.novel.home.BookShelfManager.getSelectedBookIds().removeAll(selectedIds);
            selectedIds.clear();
            select = false;
        } else {
            select = true;
        }
        // selectAllItems sets allSelected and the per-book flags, then refreshes the list.
        selectAllItems(select);
        updateDeleteCount(
                app.novel.home.BookShelfManager.getSelectedBookIds(
                ).size()
        );
        updateFinishButton();
    }

    /**
     * 选中或取消选中所有书籍
     */
    public final void selectAllItems(boolean selectAll) {
        allSelected = selectAll;

        if (selectAll) {
            // Cleared first, so the set ends up holding exactly the adapter's gids.
            selectedIds.clear();
            if (adapter.getBooks() != null) {
                for (NovelBookShelfItemInfo item : adapter.getBooks()) {
                    selectedIds.add(Long.valueOf(item.gid));
                    app.novel.home.BookShelfManager.addSelectedBook(item.gid);
                    item.selected = true;
                }
            }
        } else {
            // Unticking here changes only the local set and the book flags; handleSelectAll has
            // already done the shelf-wide removal.
            selectedIds.clear();
            if (adapter.getBooks() != null) {
                for (NovelBookShelfItemInfo item : adapter.getBooks()) {
                    item.selected = false;
                }
            }
        }
        // A single full refresh redraws the tick on every row.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新标题栏上“完成”按钮的文案与点击事件。
     */
    public final void updateFinishButton() {
        // Origin 0 gets ShelfGroupDoneClickListener and other origins get
        // ShelfGroupModeClickListener; the label is the same for both. The listener is rebuilt
        // after each selection change and delete.
        if (finishView != null) {
            finishView.setText(getResources().getString(R.string.novel_shelf_group_finished));
            finishView.setOnClickListener(fromType == 0 ? new ShelfGroupDoneClickListener(this) : new ShelfGroupModeClickListener(this));
        }
    }

    public final void updateSelectAllState(boolean selected) {
        if (selectAllView != null) {
            selectAllView.setSelected(selected);
        }
    }

    /**
     * Receives the size of the shelf-wide selection. A positive count enables move and delete,
     * enables recommend only when BookShelfManager reports multiple legal books, and shows the
     * count in the delete label. A count of zero disables all three, restores the plain label, and
     * hides select-all when the adapter has no rows.
     */
    @SuppressLint({"PrivateResource"})
    public final void updateDeleteCount(int count) {
        if (deleteView != null) {
            if (count > 0) {
                updateMoveDeleteButtons(true);
                updateRecommendButton(app.novel.home.BookShelfManager.hasMultipleLegalBooks());
                String deleteText = getString(R.string.novel_shelf_edit_delete_number, count);
                deleteView.setText(deleteText);
            } else {
                updateMoveDeleteButtons(false);
                updateRecommendButton(false);
                String deleteText = getString(R.string.delete);
                deleteView.setText(deleteText);
                if (adapter != null && adapter.getItemCount() == 0 && selectAllView != null) {
                    selectAllView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 统一处理空态切换：
     * - 显示空态时隐藏列表并禁用“全选”；
     * - 恢复列表时隐藏空态并恢复“全选”可用性。
     */
    public final void setEmptyState(boolean isEmpty) {
        // Returns without doing anything if called before initViews has built both views.
        if (recyclerView == null || emptyLayout == null) {
            return;
        }
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clears the select-all toggle and disables it, so an empty group cannot be selected
            // all at once.
            updateSelectAllState(false);
            if (selectAllView != null) {
                selectAllView.setEnabled(false);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (selectAllView != null) {
                selectAllView.setEnabled(true);
            }
        }
    }

    /**
     * Always uses GridLayoutManager, with 3 columns in grid mode and 1 column in list mode, which
     * lays out like a vertical list. Because it subclasses LinearLayoutManager, the instanceof
     * checks in jumpToGroupDetail and onResume match in both modes.
     */
    @SuppressLint({"PrivateResource"})
    public final void setupRecyclerView(RecyclerView recyclerView, boolean isGrid) {
        if (recyclerView == null) return;
        int spanCount = isGrid ? 3 : 1;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        if (isGrid) {
            // Spacing of 18dp and 10dp, converted to pixels, applied only between grid cells.
            recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(18f), ScreenUtils.dpToPx(10f)));
        }
        recyclerView.setBackgroundColor(NovelUtils.getColor(R.color.GC19));
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Enables or disables move and delete together. Disabled text keeps its color at alpha 128,
     * which is about half opacity (128/255 ≈ 0.5).
     */
    @SuppressLint({"PrivateResource"})
    public final void updateMoveDeleteButtons(boolean b2) {
        if (deleteView == null || moveView == null) {
            return;
        }
        deleteView.setEnabled(b2);
        moveView.setEnabled(b2);
        // The background selector is set again on every call, including calls made on theme
        // changes.
        deleteView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector));
        moveView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector));
        if (b2) {
            deleteView.setTextColor(NovelUtils.getColor(R.color.NC14));
            moveView.setTextColor(NovelUtils.getColor(R.color.GC1));
        } else {
            deleteView.setTextColor(ColorUtils.setAlphaComponent(
                    NovelUtils.getColor(R.color.NC14), 128));
            moveView.setTextColor(ColorUtils.setAlphaComponent(
                    NovelUtils.getColor(R.color.GC1), 128));
        }
    }

    /**
     * Applies the same 128-alpha dimming as the move and delete buttons, here to the recommend
     * button only.
     */
    @SuppressLint({"PrivateResource"})
    public final void updateRecommendButton(boolean b2) {
        if (recommendView == null) return;
        recommendView.setEnabled(b2);
        Resources resources = getResources();
        if (b2) {
            recommendView.setTextColor(
                    NovelUtils.getColor(R.color.GC1)
            );
        } else {
            recommendView.setTextColor(
                    ColorUtils.setAlphaComponent(NovelUtils.getColor(R.color.GC1), 128)
            );
        }
    }

    /**
     * Logs a show event tagged by origin: 1 gives shelf_edit_button, 2 gives shelf_edit_longpress,
     * and any other value gives an empty source. Unregistering depends on the same validity check
     * that guards registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLaunchValid()) {
            EventBusHolder.getDefault().unregister(this);
            String pageSource = fromType == 1 ? "shelf_edit_button" : (fromType == 2 ? "shelf_edit_longpress" : "");
            NovelRuntime.logStatEvent(
                    "novel",
                    "show",
                    "group_detail",
                    pageSource,
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * The message count is the size of the shelf-wide selection, which matches the delete label;
     * the positive button's listener handles the confirmation.
     */
    public final void showDeleteConfirmDialog(View view) {
        int deleteCount = app.novel.home.BookShelfManager.getSelectedBookIds().size();
        new BoxAlertDialog.Builder(this)
                .setTitle((CharSequence) "删除提示")
                .setMessage(getString(R.string.novel_delete_novel_message, deleteCount))
                .setPositiveButton("确定", new ShelfGroupConfirmDialogListener(this))
                .setNegativeButton("取消", null)
                .show(true);
    }

    /**
     * Deletes every book in the shelf-wide selection, not only this group's books. It walks all
     * sorted shelf items, removes the stored records and downloaded files of the selected ones,
     * drops this page's ticked books from the list, and finally clears both selection sets. It
     * does nothing when the shelf-wide set is empty.
     */
    public final void deleteSelectedItems() {
        Set<Long> selectedItems = app.novel.home.BookShelfManager.getSelectedBookIds();
        if (selectedItems.size() <= 0) {
            return;
        }
        // Selected ids are mapped to names and handed to ShelfGroupRecommendTask on the
        // "deleteItems" executor. A null mapping skips this task but not the local deletion below.
        List<String> ids = NovelUtils.mapIdsToNames(selectedItems);
        if (ids != null) {
            NovelRuntime.execute(new ShelfGroupRecommendTask(this, ids), "deleteItems", 1);
        }
        // A copy of the adapter's books; ticked books are removed from the copy, which then
        // becomes the new list.
        List<NovelBookShelfItemInfo> remainItems = new ArrayList<>();
        remainItems.addAll(adapter.getBooks());
        Iterator<NovelBookShelfItemInfo> iterator =
                app.novel.home.BookShelfManager.getInstance()
                        .getSortedItems(getBaseContext())
                        .iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass; it indexes the chapter directory's files below.
            int i = 0;
            if (!hasNext) {
                break;
            }
            NovelBookShelfItemInfo next = iterator.next();
            if (
                    app.novel.home.BookShelfManager.getSelectedBookIds().contains(
                            Long.valueOf(
                                    next.gid
                            )
                    )
            ) {
                // A record found by docId is deleted through its own gid.
                if (!TextUtils.isEmpty(next.docId)) {
                    app.novel.BaseModel book = BookDataStore.getInstance().findByTxtId(next.docId);
                    if (book != null) {
                        BookDataStore.getInstance().deleteBooks(book.gid);
                    }
                }
                // Only books ticked on this page are dropped from the visible list. Other selected
                // books are still deleted, but they were never shown here.
                if (selectedIds.contains(Long.valueOf(next.gid))) {
                    for (NovelBookShelfItemInfo model : adapter.getBooks()) {
                        if (model.gid == next.gid) {
                            remainItems.remove(model);
                        }
                    }
                }
                // A positive downloadId means the book has a data file and a chapter directory,
                // and both are removed here.
                if (next.downloadId > 0L) {
                    String path = BookDataStore.getInstance().getDataPathById(next.downloadId + "");
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    File chapterDir = new File(
                            BookDirs.getNovelDir(next.gid));
                    if (chapterDir.exists()) {
                        // Files are deleted one level deep before the directory itself, because
                        // File.delete cannot remove a directory that is not empty.
                        File[] listFiles = chapterDir.listFiles();
                        int length = listFiles.length;
                        while (i < length) {
                            File child = listFiles[i];
                            child.delete();
                            i++;
                        }
                        chapterDir.delete();
                    }
                }
            }
        }
        adapter.setBooks(remainItems);
        adapter.notifyDataSetChanged();
        Set<Long> deleteSet = app.novel.home.BookShelfManager.getSelectedBookIds();
        // Removal from the shelf manager uses the whole shelf-wide set, which is read here before
        // it is cleared at the end.
        app.novel.home.BookShelfManager.getInstance().removeBooks(deleteSet);
        if (remainItems.isEmpty()) {
            setEmptyState(true);
        }
        ArrayList<Long> deletedIds = new ArrayList<>();
        // Sends one remove_novel report per deleted gid, under the shelf_edit source.
        for (Long delId : app.novel.home.BookShelfManager.getSelectedBookIds()) {
            NovelEventLogger.reportAddNovel("remove_novel", "shelf_edit", NovelHomeActivity.fromAction,
                    StringUtils.valueOf(delId.longValue(), ""));
            deletedIds.add(delId);
        }

        // The collected gids are passed to deleteDownloads in a single batch.
        BookDataStore.getInstance().deleteDownloads(deletedIds, true, false);
        ArrayList<OnlineBookInfo> onlineList = BookDataStore.getInstance().queryShelfBooks();
        for (int j = 0; j < onlineList.size(); j++) {
            OnlineBookInfo bookInfo = onlineList.get(j);
            if (bookInfo != null) {
                // The age is measured from the later of the update time and the access time.
                long endBuyTime = Math.max(bookInfo.updateTime, bookInfo.accessTime);
                // 7776000000 ms is 90 days (90 × 24 × 3600 × 1000). Online books whose last update
                // or visit is at least that old are purged along with their caches during every
                // delete, whether or not they were selected.
                if (System.currentTimeMillis() - endBuyTime >= 7776000000L) {
                    long bookId = bookInfo.gid;
                    // Positive gids also clear reader state, the stored record and both book
                    // directories; deleteBooks runs for any gid.
                    if (bookId > 0L) {
                        ReaderManager.getInstance(getBaseContext()).onLegacyOption(String.valueOf(bookId), 1);
                        BookDataStore.getInstance().deleteByIds(true, bookId);
                        BookDirs.deleteRecursively(new File(BookDirs.getNovelDir(bookId)));
                        BookDirs.deleteGidDir(bookId);
                    }
                    BookDataStore.getInstance().deleteBooks(bookId);
                }
            }
        }
        // Both sets are cleared last, so the counter then shows zero and the buttons become
        // disabled.
        selectedIds.clear();
        app.novel.home.BookShelfManager.clearSelectedBooks();
        updateDeleteCount(0);
        updateFinishButton();
    }

    /**
     * Reapplies every theme-dependent color and drawable. It runs from onCreate, from every
     * onResume and on theme changes, so each view is null-checked. It ends by syncing the enabled
     * state of move and delete with the shelf-wide selection.
     */
    @Override
    @SuppressLint({"PrivateResource"})
    public void onNightModeChanged(boolean enable) {
        if (needsRefresh) {
            applyImmersion();
        }
        refreshBaseTheme();
        StateListDrawable drawable = new StateListDrawable();
        // The selected state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set matches any state.
        drawable.addState(new int[]{android.R.attr.state_selected},
                NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_check_bg));
        drawable.addState(new int[]{}, NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        // Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with whatever bounds are already set.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (selectAllView != null) {
            selectAllView.setCompoundDrawables(drawable, null, null, null);
        }

        if (recyclerView != null) {
            recyclerView.postInvalidate();
        }
        if (topBar != null) {
            topBar.setBackgroundColor(NovelUtils
                    .getColor(R.color.novel_transparent));
            NovelUiHelper.applyNightMode(topBar, enable);
        }
        if (selectAllView != null) {
            selectAllView.setTextColor(NovelUtils.getColor(R.color.GC1));
        }
        if (finishView != null) {
            finishView.setTextColor(NovelUtils.getColor(R.color.GC1));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getColor(R.color.GC1));
            // A trimmed name of exactly 12 characters gets padding of 18 and 9 raw pixels.
            if (!TextUtils.isEmpty(groupName) &&
                    groupName.trim().length() == 12) {
                titleView.setPadding(18, 9, 18, 9);
            }
        }
        if (recommendView != null) {
            recommendView.setBackground(
                    NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector)
            );
            // The recommend text color follows hasMultipleLegalBooks, the same test that
            // updateDeleteCount uses.
            if (
                    app.novel.home.BookShelfManager.hasMultipleLegalBooks()
            ) {
                recommendView.setTextColor(
                        NovelUtils.getColor(R.color.GC1)
                );
            } else {
                recommendView.setTextColor(
                        ColorUtils.setAlphaComponent(NovelUtils.getColor(R.color.GC1), 128
                        )
                );
            }
        }

        if (deleteDivider != null) {
            deleteDivider.setBackgroundColor(NovelUtils.getColor(R.color.novel_color_e6e6e6));
        }
        if (verticalDivider1 != null) {
            verticalDivider1.setBackgroundColor(NovelUtils.getColor(R.color.novel_color_e6e6e6));
        }
        if (verticalDivider2 != null) {
            verticalDivider2.setBackgroundColor(NovelUtils.getColor(R.color.novel_color_e6e6e6));
        }
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(NovelUtils.getColor(R.color.GC9));
        }
        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_shelf_group_nobook_icon));
        }
        if (emptyTextView != null) {
            emptyTextView.setTextColor(NovelUtils.getColor(R.color.novel_color_666666_line));
        }
        boolean hasSelection = app.novel.home.BookShelfManager.getSelectedBookIds().size() != 0;
        updateMoveDeleteButtons(hasSelection);
    }

    /**
     * The transition is applied after super.finish, so the exit animation for this origin takes
     * effect.
     */
    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }

    /**
     * The first resume restores the launcher's scroll spot and, for non-zero origins, plays a
     * 0-to-1 animation lasting 300ms. Later resumes reload the group with isOnResume set to true
     * and refresh the title from the stored name. The theme is reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!entryAnimationPlayed) {
            int[] loc = new int[2];
            recyclerView.getLocationInWindow(loc);
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            // The gap between where the list sat on the launching page and where it now starts.
            // Example: a listOffsetY of 400, a top bar of 120 and a status bar of 60 give 220
            // pixels, which are handed to the animation listener.
            int listTopGap = listOffsetY - topBarHeight - statusBarHeight;

            // A negative position skips restoring the scroll.
            if (recyclerView != null && firstVisiblePos >= 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(firstVisiblePos, firstVisibleTop);
                }
            }

            if (fromType != 0) {
                // Built once and reused on any later start.
                if (entryAnimator == null) {
                    entryAnimator = ValueAnimator.ofFloat(0f, 1f);
                    entryAnimator.addUpdateListener(new ShelfGroupEditAnimationListener(this, listTopGap));
                    entryAnimator.setDuration(SCROLL_DURATION_MS);
                }
                entryAnimator.start();
            }
        }
        // Set outside the branch, so the block never runs again, even for origin 0, which skips
        // the animation.
        entryAnimationPlayed = true;

        if (hasResumed) {
            loadGroupData(true);
            // The name is read again by id so that a changed stored name replaces the title; an
            // empty result keeps the old title.
            if (!TextUtils.isEmpty(groupId)) {
                String nameFromSpt = NovelShelfGroupControl.getInstance().getGroupNameById(groupId);
                if (!TextUtils.isEmpty(nameFromSpt)) {
                    groupName = nameFromSpt;
                    if (titleView != null) {
                        titleView.setText(nameFromSpt);
                    }
                }
            }
        }
        // The flag flips only after the first resume's checks, so reloading happens from the
        // second resume onward.
        if (!hasResumed) {
            hasResumed = true;
        }

        onNightModeChanged(NightModeUtils.isActive());
    }
}
