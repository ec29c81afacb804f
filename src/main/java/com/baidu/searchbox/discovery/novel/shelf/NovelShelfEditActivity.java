/*
 * Runs the bookshelf edit screen, where the user checks books and the single ad entry, then
 * deletes, moves or recommends them. Selection lives in two places: this activity's selectedIds,
 * selectedItems and allSelected, and the global selected-id set and callback in BookShelfManager.
 * The bottom buttons read their enabled state from the global side. onCreate resets the global
 * selection, reads the list position from the intent and builds the views. Each onResume reloads
 * the list through refreshList; only the first resume also restores the scroll, runs the entry
 * animation and applies the default selection. Static accessors at the end give other classes
 * reach to the views and actions.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import app.novel.OnlineBookInfo;
import app.novel.BookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.home.BookShelfManager;
import app.novel.home.CloseClickListener;
import app.novel.home.ConfirmDeleteListener;
import app.novel.home.DeleteDialogOkListener;
import app.novel.home.SelectAllClickListener;
import app.novel.home.ShelfAnimationUpdateListener;
import app.novel.reader.BookDirs;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.ShelfGroupSummary;
import app.novel.shelf.ShelfItem;
import app.novel.store.BookDataStore;
import app.novel.tasks.AbstractNovelTask;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.novel.tasks.NovelEventLogger;
import novel.ui.NovelUtils;
import app.novel.util.ScreenUtils;
import text.StringUtils;
import ui.checkable.AnimatedCheckBox;
import ui.checkable.CheckBoxItem;
import ad.hypertext.ShelfTracker;
import app.runtime.NightModeUtils;
import prefs.PrefsHelper;
import androidx.core.graphics.ColorUtils;
import eventbus.EventBusHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.activity3.SlidingActivity;
import app.novel.ui.toast.ToastBuilder;
import app.reader.ReaderManager;
import app.shelf.adapter.base.BaseShelfAdapter;
import app.shelf.adapter.grid.GridBookShelfAdapter;
import app.shelf.adapter.linear.LinearShelfAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import app.shelf.view.decor.GridSpacingDecoration;

/**
 * Receives taps from shelf items through the adapter's clickListener, and taps from the delete,
 * move and recommend buttons of the bottom bar.
 */
public class NovelShelfEditActivity extends SlidingActivity implements NovelBaseShelfItemView.ItemClickListener, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; a result is read only when it comes back with
     * GROUP_RESULT_CODE_OK.
     */
    static final int GROUP_REQUEST_CODE = 101;
    static final int GROUP_RESULT_CODE_OK = 102;

    /**
     * Vertical offset of the list on the calling screen, from the "list_offset_y" extra; onResume
     * uses it to compute the animation's deltaY.
     */
    public int listOffsetY;
    /**
     * Adapter position and pixel offset to scroll back to on the first resume, both defaulting to
     * 0 when the extras are absent.
     */
    public int firstVisiblePos;
    public int firstVisibleTop;
    /**
     * Book gid to preselect on the first refresh; -1 means none.
     */
    public long defaultSelectGid = -1L;
    /**
     * When true, the first refresh selects the ad entry instead of any book, even if
     * defaultSelectGid is also set.
     */
    public boolean defaultSelectAd = false;
    /**
     * 0 and 1 map to the "shelf_edit_button" and "shelf_edit_longpress" labels logged in
     * onDestroy; any other value logs an empty label.
     */
    public int fromSource;
    /**
     * Pixel heights of the top bar and the bottom delete area, used as the list's top and bottom
     * margins so it sits between them.
     */
    public int topHeight;
    public int bottomHeight;
    /**
     * Created on the first resume and reused after that.
     */
    public ValueAnimator animator;
    /**
     * Set to true at the end of the first onResume; before that, onResume animates and refreshList
     * applies the default selection.
     */
    public boolean initialized = false;

    public TextView moveView;
    public TextView deleteView;
    public TextView recommendView;
    public TextView selectAllView;
    public TextView finishedView;
    public View verticalDivider1;
    public View verticalDivider2;
    public View deleteDivider;
    public View deleteAreaView;
    public RecyclerView recyclerView;
    public RelativeLayout topBar;
    public BaseShelfAdapter adapter;

    /**
     * Set only when the local book count plus the ad entry equals the number of non-group items
     * (see isAllSelected); it drives the selected look of the select-all view.
     */
    public boolean allSelected;
    /**
     * Gids checked on this screen; selectItem adds each one to BookShelfManager's global set as
     * well.
     */
    public Set<Long> selectedIds;

    /**
     * Holds the ad task while the ad entry is selected; selectCurrentGroup and clearSelection
     * clear it before changing it.
     */
    public Set<ShelfItem> selectedItems;

    /**
     * Branches on getCount(): 0 is a single book that toggles its check, 1 is a group that opens
     * group editing, and 2 is the ad task that toggles the ad selection. Other values and
     * mismatched types do nothing.
     */
    @Override
    public void onItemClick(NovelBaseShelfItemView itemView, ShelfItem data) {
        if (data == null) {
            return;
        }
        switch (data.getCount()) {
            case 0:
                // Single book item
                if (!(data instanceof NovelBookShelfItemInfo)) {
                    break;
                }
                NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) data;
                if (itemView instanceof AnimatedCheckBox) {
                    AnimatedCheckBox checkBox = (AnimatedCheckBox) itemView;
                    // The book's gid and extraTitle are recorded before the toggle, so this
                    // happens for unchecks as well as checks.
                    BookShelfManager.putBookType(book.gid, book.extraTitle);
                    boolean isChecked = !checkBox.isCheckBoxSelected();
                    checkBox.setCheckBoxSelected(isChecked);
                    if (isChecked) {
                        // An already-selected gid returns early, so checked2 and the buttons are
                        // left as they are.
                        if (this.selectedIds.contains(Long.valueOf(book.gid))) {
                            return;
                        }
                        selectItem(book);
                        // Example: 4 non-group items with 3 already selected; checking the fourth
                        // makes isAllSelected true.
                        if (isAllSelected()) {
                            this.allSelected = true;
                        }
                    } else if (this.selectedIds.contains(Long.valueOf(book.gid))) {
                        // Unchecking any book ends the all-selected state; the adapter is
                        // refreshed so the list reflects the change.
                        if (this.allSelected) {
                            this.allSelected = false;
                            this.adapter.refresh(true);
                        }
                        this.selectedIds.remove(Long.valueOf(book.gid));
                        long gid = book.gid;
                        // The global set is created lazily so the remove below never runs on null.
                        if (BookShelfManager.selectedBookIds == null) {
                            BookShelfManager.selectedBookIds = new HashSet<>();
                        }
                        BookShelfManager.selectedBookIds.remove(gid);
                    }
                    // The check is stored on the model so the item keeps its state when the list
                    // rebinds it.
                    book.checked2 = isChecked;
                    setSelectAllState(this.allSelected);
                    updateDeleteButton();
                }
                break;
            case 1:
                // Group item
                if (data instanceof ShelfGroupSummary) {
                    ShelfGroupSummary groupSummary = (ShelfGroupSummary) data;
                    // A tap on a group only opens group editing for that group's id and name; it
                    // changes no selection.
                    NovelUtils.openGroupEdit(itemView.getContext(), true, true,
                            groupSummary.groupId, groupSummary.name);
                    break;
                }
                break;
            case 2:
                // AD item
                if (data instanceof AbstractNovelTask) {
                    AbstractNovelTask task = (AbstractNovelTask) data;
                    if (itemView instanceof CheckBoxItem) {
                        CheckBoxItem checkBox = (CheckBoxItem) itemView;
                        boolean isChecked = !checkBox.isCheckBoxSelected();
                        checkBox.setCheckBoxSelected(isChecked);
                        // Checking the ad goes through selectCurrentGroup, which sets
                        // BookShelfManager.callback; that callback is what the delete button logic
                        // treats as "ad selected".
                        if (isChecked) {
                            selectCurrentGroup();
                            if (isAllSelected()) {
                                this.allSelected = true;
                            }
                        } else {
                            // The ad selection is cleared only if this task is the one held in
                            // selectedItems.
                            if (this.selectedItems.contains(task)) {
                                clearSelection();
                                if (this.allSelected) {
                                    this.allSelected = false;
                                }
                            }
                        }
                        // The button and select-all updates run after both check and uncheck, so
                        // the bottom bar follows every ad toggle.
                        updateDeleteButton();
                        setSelectAllState(this.allSelected);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Selects the ad entry, and only when the adapter has pending items. It enables the tracker's
     * ad task, makes it the only member of selectedItems and stores it as
     * BookShelfManager.callback. With no pending items nothing changes.
     */
    public final void selectCurrentGroup() {
        int adSize = 0;
        if (this.adapter != null) {
            if (this.adapter.pendingItems != null && this.adapter.pendingItems.size() > 0) {
                adSize = this.adapter.pendingItems.size();
            }
            if (adSize > 0) {
                AbstractNovelTask task = ShelfTracker.instance.adTask;
                if (task != null) {
                    task.enabled = true;
                }
                if (this.selectedItems == null) {
                    this.selectedItems = new HashSet<>();
                }
                this.selectedItems.clear();
                this.selectedItems.add(task);
                BookShelfManager.callback = task;
            }
        }
    }

    /**
     * Long presses are ignored while editing.
     */
    @Override
    public void onItemLongClick(NovelBaseShelfItemView shelfItemView, ShelfItem data) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.editable_delete_view) {
            Set<Long> selectBookIds = BookShelfManager.getSelectedBookIds();
            // With no books selected but an ad callback set, the ad-only confirmation is shown.
            // Otherwise the book dialog is used, for example with 2 books selected it reports a
            // count of 2. A null id set also falls through to the book dialog.
            if (selectBookIds != null && selectBookIds.size() == 0 && BookShelfManager.callback != null) {
                showDeleteConfirm(v);
            } else {
                showDeleteDialog(v);
            }
        } else if (v.getId() == R.id.tv_move) {
            // Move opens group selection as a new task, using the tapped view's context.
            Context context = v.getContext();
            Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            novel.stats.NovelUtils.logEventWithComefrom("novel", "click", "shelf",
                    "move", null, null, null);
        } else if (v.getId() == R.id.tv_recommend_book_list) {
            //\u63A8\u8350\u6E05\u5355\u5904\u8DF3\u8F6C
            account.NovelUtils.startLoginForBooks(this, null, null, BookShelfManager.getNonPirateBookIds());
            // The recommend flow above receives only the non-pirate book ids; the toast below
            // tells the user that pirate books were left out.
            novel.stats.NovelUtils.logEventWithComefrom("novel", "click", "shelf",
                    "recommend", null, null, null);

            if (BookShelfManager.hasPirateBooks()) {
                ToastBuilder.makeText(NovelAppHelper.getContext(), R.string.novel_bookshelf_selected_book_recommend_no_illegal).show(false);
            }
        }
    }

    /**
     * The dialog message is filled with the size of the global selected-id set. The positive
     * button hands this activity to ConfirmDeleteListener, and cancel only dismisses.
     */
    public final void showDeleteDialog(View v) {
        new BoxAlertDialog.Builder(this).
                setTitle((CharSequence) "删除提示").setMessage(getString(R.string.novel_delete_novel_message, BookShelfManager.getSelectedBookIds().size()))
                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton(R.string.novel_common_cancel, null).show(true);
    }

    /**
     * Shows the ad-deletion confirmation; with no ad task in the tracker, nothing is shown.
     */
    public final void showDeleteConfirm(View v) {

        if (ShelfTracker.instance.adTask == null) {
            return;
        }
        new BoxAlertDialog.Builder(this).
                setTitle((CharSequence) "\u5220\u9664\u9009\u4e2d\u5e7f\u544a").
                setMessage("确定删除选中广告吗？")
                .setPositiveButton("确定", new DeleteDialogOkListener(this))
                .setNegativeButton(R.string.novel_common_cancel, null).show(true);
    }

    /**
     * Builds the whole screen in code on a FrameLayout root. The top bar holds select-all on the
     * left and finished on the right. The RecyclerView fills the space between the bars through
     * its margins. The inflated delete area is pinned to the bottom. The adapter is created here
     * from the saved shelf mode, so this must run before any refreshList call.
     */
    @SuppressLint("PrivateResource")
    public final void initViews() {
        FrameLayout rootView = new FrameLayout(getBaseContext());

        setContentView(rootView);
        /** SelectAll & Finished **/
        topBar = new RelativeLayout(this);
        topBar.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
        // topHeight is kept because onResume subtracts it when computing the animation offset.
        topHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_38dp);
        FrameLayout.LayoutParams topBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                topHeight);
        rootView.addView(topBar, topBarLayoutParams);

        selectAllView = new TextView(getBaseContext());
        selectAllView.setCompoundDrawablePadding(
                getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        selectAllView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        selectAllView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        selectAllView.setText(getResources().getString(R.string.novel_common_select_all));
        selectAllView.setSelected(false);
        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        // Select-all and finished are wired to listener objects built with this activity, not to
        // onClick.
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        topBar.addView(selectAllView, relativeLayoutParams);

        finishedView = new TextView(getBaseContext());
        finishedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        finishedView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        finishedView.setText(getResources().getString(R.string.novel_shelf_group_finished));
        finishedView.setOnClickListener(new CloseClickListener(this));
        relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_20dp);
        topBar.addView(finishedView, relativeLayoutParams);

        /** Bottom delete menu **/
        bottomHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);

        // Adapter
        boolean isGridMode = false;
        // Mode 1 means grid; when the preference is missing or the prefs object is null, the value
        // is 2 and the list layout is used.
        SharedPreferences sp = PrefsHelper.get("NOVEL_SP_BOOK_SHELF").prefs;
        int shelfMode = (sp != null ? sp.getInt("key_book_shelf_mode", 2) : 2);
        if (1 == shelfMode) {
            isGridMode = true;
            this.adapter = new GridBookShelfAdapter();
        } else {
            this.adapter = new LinearShelfAdapter();
        }
        this.adapter.clickListener = this;
        this.adapter.clickListener = this;
        // RecyclerView
        this.recyclerView = new RecyclerView(this, null);
        // The adapter must be assigned before this call, because setupRecyclerView attaches
        // this.adapter.
        setupRecyclerView(this.recyclerView, isGridMode);

        FrameLayout.LayoutParams recyclerViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The margins match the two bar heights, so list content never sits under either bar.
        recyclerViewLayout.topMargin = this.topHeight;
        recyclerViewLayout.bottomMargin = bottomHeight;
        rootView.addView(this.recyclerView, recyclerViewLayout);

        deleteAreaView = LayoutInflater.from(this).inflate(R.layout.discovery_novel_edit_delete_area, rootView, false);
        recommendView = deleteAreaView.findViewById(R.id.tv_recommend_book_list);
        deleteView = deleteAreaView.findViewById(R.id.editable_delete_view);
        moveView = deleteAreaView.findViewById(R.id.tv_move);
        deleteDivider = deleteAreaView.findViewById(R.id.delete_divider);
        verticalDivider1 = deleteAreaView.findViewById(R.id.vertical_divider_1);
        verticalDivider2 = deleteAreaView.findViewById(R.id.vertical_divider_2);

        recommendView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moveView.setOnClickListener(this);

        FrameLayout.LayoutParams deleteAreaLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                bottomHeight);
        deleteAreaLayout.gravity = Gravity.BOTTOM;

        // All three buttons start disabled; updateDeleteButton at the end of refreshList enables
        // them once there is a selection.
        updateDeleteButtonState(false);
        updateMoveButtonState(false);
        updateRecommendButtonState(false);

        // Recommend, move and their dividers start hidden; the later state updates still change
        // their enabled flag and color.
        recommendView.setVisibility(View.GONE);
        verticalDivider1.setVisibility(View.GONE);
        verticalDivider2.setVisibility(View.GONE);
        moveView.setVisibility(View.GONE);


        rootView.addView(deleteAreaView, deleteAreaLayout);

        // Zero padding on the content root lets the bars reach the window edges.
        setRootPadding(0, 0, 0, 0);
        onNightModeChanged(NightModeUtils.isActive());
    }

    /**
     * Uses a GridLayoutManager for both modes: 3 columns in grid mode and 1 column otherwise,
     * which lays items out as a plain list. Spacing decoration is added only for the grid. A null
     * view is ignored.
     */
    @SuppressLint("PrivateResource")
    public final void setupRecyclerView(RecyclerView recyclerView, boolean isGridMode) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, isGridMode ? 3 : 1));
        if (isGridMode) {
            // 18dp and 10dp are converted to pixels for the grid spacing decoration.
            recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(18.0F),
                    ScreenUtils.dpToPx(10.0F)));
        }
        recyclerView.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
        recyclerView.setAdapter(this.adapter);

        recyclerView.setVerticalFadingEdgeEnabled(false);

        // Over-scroll effects and the vertical fading edge are turned off for the list.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the novel feature is off, the activity finishes before any state is created;
        // onDestroy checks the same flag, so it does no cleanup on this path.
        if (!isNovelFeatureEnabled()) {

            finish();
            return;
        }

        this.selectedIds = new HashSet<>();
        this.selectedItems = new HashSet<>();

        // The global selection and the ad callback are reset so a previous edit session cannot
        // carry over.
        BookShelfManager.clearSelectedBooks();
        BookShelfManager.callback = null;

        Intent intent = getIntent();

        this.listOffsetY = intent.getIntExtra("list_offset_y", 0);
        this.firstVisiblePos = intent.getIntExtra("first_visible_view_pos", 0);
        this.firstVisibleTop = intent.getIntExtra("first_visible_view_top", 0);
        // A missing "default_select_gid" gives -1, which refreshList reads as "no default book".
        this.defaultSelectGid = intent.getLongExtra("default_select_gid", -1);
        this.defaultSelectAd = intent.getBooleanExtra("default_select_ad", false);
        this.fromSource = intent.getIntExtra("from", 0);

        initViews();

        onNightModeChanged(NightModeUtils.isActive());
    }

    /**
     * The scroll restore and the 300 ms animation run only on the first resume. Example:
     * listOffsetY 500, topHeight 100 and a 60 px status bar give deltaY = 340, which is handed to
     * the update listener. The list is reloaded on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.initialized) {
            int[] location = new int[2];
            this.recyclerView.getLocationInWindow(location);
            final int deltaY = this.listOffsetY - this.topHeight - ScreenUtils.getStatusBarHeight();
            // The position restore is skipped only when a negative position was passed; the
            // default is 0.
            if (this.firstVisiblePos >= 0) {
                RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(this.firstVisiblePos, this.firstVisibleTop);
                } else if (lm instanceof GridLayoutManager) {
                    ((GridLayoutManager) lm).scrollToPositionWithOffset(this.firstVisiblePos, this.firstVisibleTop);
                }
            }
            // The animator is created once and started again only while initialized is still
            // false.
            if (this.animator == null) {
                this.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
                this.animator.addUpdateListener(new ShelfAnimationUpdateListener(this, deltaY));
            }
            this.animator.start();
        }
        // The list is reloaded on every resume so changes made elsewhere, such as on the group
        // selection screen, appear here.
        refreshList();
        onNightModeChanged(NightModeUtils.isActive());
        // Set after refreshList, so the first refresh still sees initialized as false and applies
        // the default selection.
        this.initialized = true;
    }

    /**
     * Reloads the sorted books, syncs each book's checked2 from the global selection, builds the
     * group items and counts each group's selected books into group.mode. It then feeds the
     * adapter in edit state, enables or disables select-all, applies the default selection on the
     * first call only, and updates the delete button.
     */
    public void refreshList() {
        Context context = getBaseContext();
        List<NovelBookShelfItemInfo> books = BookShelfManager.getInstance().getSortedItems(context);
        Set<Long> selectedIds;
        selectedIds = (selectedIds = BookShelfManager.getSelectedBookIds()) != null ? selectedIds : null;
        if (selectedIds != null) {
            // checked2 is recomputed from the global set, so a book that is no longer in it shows
            // unchecked.
            for (NovelBookShelfItemInfo book : books) {
                book.checked2 = selectedIds.contains(Long.valueOf(book.gid));
            }
        }
        this.adapter.fetchExtras();

        // An empty global set means the selection was cleared elsewhere, so the local ids and the
        // all-selected flag are reset to match.
        if (this.selectedIds != null && BookShelfManager.getSelectedBookIds().size() == 0) {
            this.selectedIds.clear();
            this.allSelected = false;
        }

        List<ShelfItem> shelfItems = NovelUtils.buildBookShelfGroups(books);
        if (shelfItems != null) {
            for (ShelfItem shelfItem : shelfItems) {
                if (shelfItem instanceof ShelfGroupSummary) {
                    ShelfGroupSummary group = (ShelfGroupSummary) shelfItem;
                    if (group == null || group.books == null) {
                        continue;
                    }
                    // Example: a group of 3 books with 2 of them in the global set gets mode = 2.
                    int mode = 0;
                    for (NovelBookShelfItemInfo book : group.books) {
                        if (BookShelfManager.getSelectedBookIds().contains(Long.valueOf(book.gid))) {
                            mode++;
                        }
                    }
                    group.mode = mode;
                }
            }
        }

        // Edit state is set before the books are handed over, so the refresh below draws the items
        // in edit mode.
        this.adapter.inEditState = true;
        this.adapter.setBooks(books);
        this.adapter.shelfItems = shelfItems;
        this.adapter.refresh(true);

        // When the adapter holds only as many items as there are groups, there is nothing to
        // check, so select-all is cleared and disabled.
        if (ShelfGroupManager.countGroups() == this.adapter.getItemCount()) {
            selectAllView.setSelected(false);
            selectAllView.setEnabled(false);
        } else {
            selectAllView.setEnabled(true);
        }
        setSelectAllState(allSelected);
        if (!initialized) {
            // The ad flag wins over a default gid; with neither set, the books already in the
            // global set are selected again.
            if (defaultSelectAd) {
                selectCurrentGroup();
            } else if (defaultSelectGid != -1L) {
                for (NovelBookShelfItemInfo book : books) {
                    if (book.gid == defaultSelectGid) {
                        selectItem(book);
                        BookShelfManager.putBookType(book.gid, book.extraTitle);
                        // Example: 3 items and 2 groups leave a single book; once it is the only
                        // selected id, allSelected becomes true.
                        if (this.adapter.getItemCount() - ShelfGroupManager.countGroups() == 1) {
                            if (this.selectedIds != null && this.selectedIds.size() == 1) {
                                this.allSelected = true;
                            }
                        }
                        break;
                    }
                }
            } else {
                for (NovelBookShelfItemInfo book : books) {
                    final long gid = book.gid;
                    if (BookShelfManager.getSelectedBookIds().contains(gid)) {
                        selectItem(book);
                    }
                    // isAllSelected is checked after each book, so the flag turns on as soon as
                    // the counts match.
                    if (isAllSelected()) {
                        this.allSelected = true;
                    }
                }
            }
        }
        // The bottom bar is always updated at the end, including after a default selection.
        updateDeleteButton();
    }

    /**
     * Reverses selectCurrentGroup, and only when the adapter has pending items: it disables the ad
     * task, empties selectedItems and clears BookShelfManager.callback. Book selections are
     * untouched.
     */
    public final void clearSelection() {
        int adSize = 0;
        if (this.adapter != null) {
            if (this.adapter.pendingItems != null && this.adapter.pendingItems.size() > 0) {
                adSize = this.adapter.pendingItems.size();
            }
            if (adSize > 0) {
                AbstractNovelTask task = ShelfTracker.instance.adTask;
                if (task != null) {
                    task.enabled = false;
                }
                if (this.selectedItems == null) {
                    this.selectedItems = new HashSet<>();
                }
                this.selectedItems.clear();
                BookShelfManager.callback = null;
            }
        }
    }

    /**
     * Checked: selects the ad entry if pending items exist, clears the local ids, then calls
     * selectItem for every adapter book. Unchecked: clears the ad entry and the local ids, and
     * sets checked2 false on every book whose gid is absent from the extras map. The global set is
     * not changed on uncheck; setEditMode handles that.
     */
    public final void selectAll(boolean checked) {
        HashMap<String, String> userActions = this.adapter.extras;
        if (checked) {
            selectCurrentGroup();
        } else {
            clearSelection();
        }
        this.allSelected = checked;
        if (checked) {
            this.selectedIds.clear();
            List<NovelBookShelfItemInfo> data = this.adapter.books;
            if (data != null) {
                for (NovelBookShelfItemInfo bookShelfItem : data) {
                    selectItem(bookShelfItem);
                }
            }
        } else {
            this.selectedIds.clear();
            List<NovelBookShelfItemInfo> data = this.adapter.books;
            if (data != null) {
                for (NovelBookShelfItemInfo bookShelfItem : data) {
                    // The test is on the gid string; when the extras map itself is null, every
                    // book is unchecked.
                    if (userActions == null || userActions.get(String.valueOf(bookShelfItem.gid)) == null) {
                        bookShelfItem.checked2 = false;
                    }
                }
            }
        }
        // The adapter redraws every item after the bulk change.
        this.adapter.notifyChanged(true, true);
    }

    /**
     * The lookup key is extraTitle when it is non-empty, and the gid string otherwise. The book is
     * selected only when the extras map lacks that key; it is then added to both id sets and
     * checked2 is set. Example: gid 42 with an empty extraTitle and no "42" entry gets selected
     * and returns true. A null map, a null item or a present key returns false.
     */
    public boolean selectItem(NovelBookShelfItemInfo item) {
        HashMap<String, String> userActions = this.adapter.extras;
        if (userActions != null && null != item) {
            final long gid = item.gid;
            final String appKey = item.extraTitle;
            if (TextUtils.isEmpty(appKey) && userActions.get(String.valueOf(gid)) == null
                    || !TextUtils.isEmpty(appKey) && userActions.get(appKey) == null) {
                this.selectedIds.add(gid);
                BookShelfManager.addSelectedBook(gid);
                item.checked2 = true;
                return true;
            }
        }
        return false;
    }

    public boolean isAllSelected() {
        if (this.selectedIds != null && this.adapter != null && this.adapter.getItemCount() != 0) {
            // The ad entry counts as one selectable item, next to the selected book ids.
            int selectedItemsCount = this.selectedIds.size() + (this.selectedItems != null ? this.selectedItems.size() : 0);
            if (selectedItemsCount == 0) {
                return false;
            }
            // Example: 5 adapter items and 1 group leave 4 selectable; 3 books plus the ad give 4,
            // so the result is true. An empty adapter or an empty selection always returns false.
            return adapter.getItemCount() - ShelfGroupManager.countGroups() == selectedItemsCount;
        }
        return false;
    }

    /**
     * Leaving edit mode first removes this screen's ids from the global set, because
     * selectAll(false) clears only the local ids. Entering edit mode selects everything.
     */
    public final void setEditMode(boolean isEdit) {
        boolean all;
        if (!isEdit) {
            BookShelfManager.getSelectedBookIds().removeAll(selectedIds);
            selectedIds.clear();
            all = false;
        } else {
            all = true;
        }
        selectAll(all);
        updateDeleteButton();
    }

    /**
     * Deletes every selected book. It merges the local ids into the global set, moves them out of
     * groups, removes the selected ad, deletes each book's records, files and folders, updates the
     * adapter, and finishes when nothing is left. It then removes the books from the manager, logs
     * each removal, deletes their downloads, purges stale online books and resets the selection.
     */
    public final void deleteSelected() {
        List<NovelBookShelfItemInfo> items = new ArrayList<>();
        if (adapter.books != null) {
            items.addAll(adapter.books);
        }
        Set<Long> allSelectedIds = BookShelfManager.getSelectedBookIds();
        // getSelectedBookIds is used as the set itself, so the local ids are merged into the
        // global selection here.
        allSelectedIds.addAll(selectedIds);

        // The selected ids are mapped to names and passed with a null target group.
        List<String> gidList = NovelUtils.mapIdsToNames(allSelectedIds);
        ShelfGroupManager.getInstance().moveGidsToGroups(null, gidList);

        // The ad is removed only when it was selected, shown by a non-null callback.
        if (BookShelfManager.callback != null) {
            clearSelection();
            ShelfTracker.instance.markRemoved();
        }

        for (NovelBookShelfItemInfo item : adapter.books) {
            if (allSelectedIds.contains(item.gid)) {
                // Books with a non-empty extraTitle also have a record found through that title,
                // which is deleted if present.
                if (!TextUtils.isEmpty(item.extraTitle)) {
                    if (BookDataStore.getInstance().findByTxtId(item.extraTitle) != null) {
                        BookDataStore.getInstance().deleteByTxtId(item.extraTitle);
                    }
                }

                // Removal happens on the copy, not on adapter.books, so the loop over
                // adapter.books is not disturbed.
                items.remove(item);
                // A positive downloadId means there is a download record. Its data file and the
                // gid's cache folder are removed; files are deleted before the folder because
                // File.delete does not remove a non-empty directory.
                if (item.downloadId > 0) {
                    String downloadPath = BookDataStore.getInstance().getDataPathById(item.downloadId + "");
                    if (!TextUtils.isEmpty(downloadPath)) {
                        File file = new File(downloadPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    File parentFile = new File(account.NovelUtils.getNovelCacheDir(item.gid + ""));
                    if (parentFile.exists()) {

                        for (File file : parentFile.listFiles()) {
                            file.delete();
                        }
                        parentFile.delete();
                    }
                }
                // Each selected book's novel folder is emptied and removed, whether or not it has
                // a download.
                File parentFile = new File(BookDirs.getNovelDir(item.gid));
                if (parentFile.exists()) {
                    for (File f : parentFile.listFiles()) {
                        f.delete();
                    }
                    parentFile.delete();
                }
            }
        }
        // The adapter gets the remaining books right away, before the slower store and file
        // cleanup below.
        adapter.pinned = true;
        adapter.setBooks(items);
        adapter.refresh(true);

        // With no books and no groups left, the edit screen closes; the cleanup below still runs.
        if (items.isEmpty() && ShelfGroupManager.countGroups() == 0) {
            finish();
        }

        BookShelfManager.getInstance().removeBooks(allSelectedIds);
        final List<Long> extraIds = new ArrayList<>();
        for (long id : allSelectedIds) {
            NovelEventLogger.reportAddNovel("remove_novel", "shelf_edit", NovelHomeActivity.fromAction, StringUtils.toStringOrDefault(id, ""));
            extraIds.add(id);
        }
        BookDataStore.getInstance().deleteDownloads(extraIds, true, false);


        // 7776000000 ms equals 90 × 24 × 3600 × 1000, which is 90 days. A book whose later of
        // update and access time is at least that old is purged. Example: updated 100 days ago but
        // accessed 10 days ago, it is kept.
        ArrayList<OnlineBookInfo> listonline = BookDataStore.getInstance().queryShelfBooks();
        for (int i = 0; i < listonline.size(); i++) {
            OnlineBookInfo onlineBook = listonline.get(i);
            if (onlineBook != null) {
                long updateTime = onlineBook.updateTime;
                long lastVisitTime = onlineBook.accessTime;
                if (NovelAppHelper.enabled) {
                    Log.d("online NT book：", onlineBook.bookName + "type = " + onlineBook.bookType);
                }
                //超过90天，在线NT被删除
                if (System.currentTimeMillis() - Math.max(updateTime, lastVisitTime) >= 7776000000L) {
                    if (NovelAppHelper.enabled) {
                        Log.d("online NT expire", onlineBook.bookName + "type = " + onlineBook.bookType + "expire time：" + (System.currentTimeMillis() - updateTime));
                    }
                    long bookId = onlineBook.gid;
                    // Reader cache, chapter rows and cached directories are cleared only for
                    // positive ids; the book row is deleted either way.
                    if (bookId > 0) {
                        //\u5220\u9664\u9605\u8BFB\u9875\u8BFB\u53D6\u7684\u7F13\u5B58
                        ReaderManager readerManager = ReaderManager.getInstance(this.getBaseContext());
                        readerManager.onLegacyOption(String.valueOf(bookId), 1);

                        // 删除 chapter 库内容
                        BookDataStore.getInstance().deleteByIds(true, bookId);

                        // 删除阅读器相关目录 缓存的章节文件
                        BookDirs.deleteRecursively(new File(BookDirs.getOfflineDataDir(bookId)));

                        // 删除文件 bdai content 目录的内容
                        BookDirs.deleteGidDir(bookId);

                    }

                    // 删除 book 库 表中内容，包括相关扩展表内容
                    BookDataStore.getInstance().deleteBooks(bookId);

                }
            }
        }
        // The selection is reset on both sides after the delete, and the buttons and select-all
        // state are updated to match.
        this.selectedIds.clear();
        BookShelfManager.clearSelectedBooks();
        BookShelfManager.callback = null;
        updateDeleteButton();
        setSelectAllState(isAllSelected());
    }

    /**
     * Only the visual selected state changes; allSelected is not touched.
     */
    public final void setSelectAllState(boolean selected) {
        if (this.selectAllView != null) {
            this.selectAllView.setSelected(selected);
        }
    }

    /**
     * A positive number enables delete and move, shows the count in the label and enables
     * recommend only when BookShelfManager reports multiple legal books. -1 means only the ad is
     * selected: delete is enabled with the plain label while move and recommend are disabled. Any
     * other value disables all three.
     */
    @SuppressLint("PrivateResource")
    public final void updateDeleteText(int number) {
        if (this.deleteView == null) {
            return;
        }
        if (number > 0) {
            updateDeleteButtonState(true);
            updateMoveButtonState(true);
            updateRecommendButtonState(BookShelfManager.hasMultipleLegalBooks());
            this.deleteView.setText(getString(R.string.novel_shelf_edit_delete_number, number));
        } else if (number == -1) { // highlight delete
            // The ad-only branch does nothing when the move view is absent.
            if (this.moveView == null) {
                return;
            }
            updateDeleteButtonState(true);
            updateMoveButtonState(false);
            updateRecommendButtonState(false);
            this.deleteView.setText(getString(R.string.delete));
        } else {
            updateDeleteButtonState(false);
            updateMoveButtonState(false);
            updateRecommendButtonState(false);
            this.deleteView.setText(getString(R.string.delete));
        }
    }

    /**
     * Turns the global state into updateDeleteText's code: -1 when no book is selected but the ad
     * callback is set, otherwise the selected book count. Example: 3 books plus the ad give 3.
     */
    public final void updateDeleteButton() {
        boolean isBookCanBeDeleted = (BookShelfManager.getSelectedBookIds().size() == 0 && BookShelfManager.callback != null);
        final int deleteNumber = isBookCanBeDeleted ? -1 : BookShelfManager.getSelectedBookIds().size();
        updateDeleteText(deleteNumber);
    }

    /**
     * Closes without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Cleanup runs only when the feature is enabled. It drops the ad selection, unregisters from
     * the event bus and logs the screen view with the source label picked from fromSource.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isNovelFeatureEnabled()) {
            clearSelection();

            EventBusHolder.getDefault().unregister(this);

            novel.stats.NovelUtils.logEventWithComefrom("novel", "show", "shelf",
                    this.fromSource == 0 ? "shelf_edit_button"
                            : this.fromSource == 1 ? "shelf_edit_longpress" : "",
                    null, null, null);
        }
    }

    /**
     * Reapplies every theme-dependent color and drawable for the current mode. The select-all icon
     * is rebuilt as a state list: the tinted checked image when selected, the unchecked image
     * otherwise. Button states are recomputed from the global selection: delete needs a book or
     * the ad, and move needs a book.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);

        Logger.log("Night", "onNightModeChanged isNightMode: " + isNightMode +
                " BaseActivity: " + this);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected},
                NovelUtils.getTintedDrawable(R.drawable.novel_auto_buy_check_bg));
        drawable.addState(new int[]{},
                NovelUtils.getTintedDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (this.selectAllView != null) {
            this.selectAllView.setCompoundDrawables(drawable, null, null, null);
        }
        if (this.recyclerView != null) {
            this.recyclerView.postInvalidate();
            this.recyclerView.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
        }

        if (this.topBar != null) {
            this.topBar.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
        }
        if (this.selectAllView != null) {
            this.selectAllView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        if (this.finishedView != null) {
            this.finishedView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }

        if (this.deleteDivider != null) {
            this.deleteDivider.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
        }

        if (verticalDivider1 != null) {
            verticalDivider1.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
        }

        if (verticalDivider2 != null) {
            verticalDivider2.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
        }

        if (this.deleteAreaView != null) {
            this.deleteAreaView.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC9));
        }

        if (this.recommendView != null) {
            this.recommendView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector));
            // Alpha 128 of 255 draws the label at about half opacity when there are not multiple
            // legal books.
            this.recommendView.setTextColor(BookShelfManager.hasMultipleLegalBooks() ? NovelUtils.getResourceColor(R.color.GC1) : ColorUtils.setAlphaComponent(NovelUtils.getResourceColor(R.color.GC1), 128));
        }

        boolean isDeleteEnable = (BookShelfManager.getSelectedBookIds().size() != 0 || BookShelfManager.callback != null);
        boolean isMoveEnable = (BookShelfManager.getSelectedBookIds().size() != 0);

        // Button states are set only after initViews has created both views.
        if (this.deleteView != null && this.moveView != null) {
            updateDeleteButtonState(isDeleteEnable);
            updateMoveButtonState(isMoveEnable);
            setSelectAllState(isAllSelected());
        }
    }

    /**
     * Enabled uses the full NC14 color; disabled uses the same color at alpha 128. The selector
     * background is set again so it follows the current theme.
     */
    @SuppressLint("PrivateResource")
    public final void updateDeleteButtonState(boolean enabled) {

        if (deleteView == null) {
            return;
        }

        // enable/disable delete view
        deleteView.setEnabled(enabled);
        deleteView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector));
        deleteView.setTextColor(enabled ? NovelUtils.getResourceColor(R.color.NC14)
                : ColorUtils.setAlphaComponent(NovelUtils.getResourceColor(R.color.NC14), 128));
    }

    /**
     * Same pattern as the delete button, using GC1 as the text color.
     */
    @SuppressLint("PrivateResource")
    public final void updateMoveButtonState(boolean enabled) {
        if (moveView == null) {
            return;
        }

        // enable/disable move view
        moveView.setEnabled(enabled);
        moveView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_common_item_delete_selector));
        moveView.setTextColor(enabled ? NovelUtils.getResourceColor(R.color.GC1) :
                ColorUtils.setAlphaComponent(NovelUtils.getResourceColor(R.color.GC1), 128));
    }

    /**
     * Only the text color follows the state here; no background is set.
     */
    @SuppressLint("PrivateResource")
    public final void updateRecommendButtonState(boolean enabled) {
        if (recommendView == null) {
            return;
        }

        // enable/disable recommend view
        recommendView.setEnabled(enabled);

        recommendView.setTextColor(enabled ?
                NovelUtils.getResourceColor(R.color.GC1) :
                ColorUtils.setAlphaComponent(NovelUtils.getResourceColor(R.color.GC1), 128));
    }

    /**
     * Responds only to GROUP_REQUEST_CODE returning GROUP_RESULT_CODE_OK. A null data intent would
     * fail on that path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GROUP_REQUEST_CODE) {
            if (resultCode == GROUP_RESULT_CODE_OK) {
                data.getStringExtra("group_id");
                data.getIntExtra("group_selected_count", 0);
            }
        }
    }

    /** Pads the screen's content root. */
    public final void setRootPadding(int left, int top, int right, int bottom) {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Static accessors from here on take the activity as an argument and return its fields or call
     * its methods directly.
     */
    public static RecyclerView getRecyclerView(NovelShelfEditActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Runs setEditMode, which leaves the select-all and delete button states consistent with the
     * new mode.
     */
    public static void applyEditMode(NovelShelfEditActivity activity, boolean isEdit) {
        activity.setEditMode(isEdit);
    }

    public static RelativeLayout getTopBar(NovelShelfEditActivity activity) {
        return activity.topBar;
    }

    /**
     * Recomputes the delete button from the global selection.
     */
    public static void refreshDeleteButton(NovelShelfEditActivity activity) {
        activity.updateDeleteButton();
    }

    public static int getTopHeight(NovelShelfEditActivity activity) {
        return activity.topHeight;
    }

    public static View getDeleteAreaView(NovelShelfEditActivity activity) {
        return activity.deleteAreaView;
    }

    public static int getBottomHeight(NovelShelfEditActivity activity) {
        return activity.bottomHeight;
    }

    public static TextView getSelectAllView(NovelShelfEditActivity activity) {
        return activity.selectAllView;
    }

    /**
     * Runs the whole deleteSelected sequence, including file removal, with no confirmation step.
     */
    public static void performDelete(NovelShelfEditActivity activity) {
        activity.deleteSelected();
    }

    /**
     * Drops only the ad selection; selected books stay selected.
     */
    public static void performClearSelection(NovelShelfEditActivity activity) {
        activity.clearSelection();
    }

    public static BaseShelfAdapter getAdapter(NovelShelfEditActivity activity) {
        return activity.adapter;
    }
}
