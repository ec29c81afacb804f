/*
 * Switches a bookshelf RecyclerView between a three-span grid and a one-span list. Each layout has
 * its own BookShelfAdapter, built on first use. switchLayout copies state into the adapter it
 * installs, enables only that adapter, moves the extra header views over and keeps the scroll
 * position. setMode records the mode and switches at once. setCallback pushes a listener into the
 * delegates of the adapters that exist.
 */
package sg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.util.ScreenUtils;
import app.shelf.adapter.BookShelfAdapter;
import app.shelf.adapter.base.BaseShelfAdapter;
import app.shelf.adapter.grid.GridBookShelfAdapter;
import app.shelf.adapter.linear.LinearShelfAdapter;
import app.shelf.view.decor.GridEdgeSpacingDecoration;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.List;

import novel.playback.listeners.PlayTimeListener;

public class ShelfLayoutSwitcher {

    public RecyclerView recyclerView;
    public BookShelfAdapter gridAdapter;
    public BookShelfAdapter listAdapter;
    /**
     * The adapter attached to recyclerView; switchLayout compares it with gridAdapter and
     * listAdapter to skip a switch to the layout already shown.
     */
    public BookShelfAdapter currentAdapter;
    /**
     * Header views put at the top of the current adapter; on each switch they are detached from
     * their old parent and added again.
     */
    public List<View> extraViews;
    public PlayTimeListener callback;
    public NovelBaseShelfItemView.ItemClickListener itemListener;
    public Context context;
    /**
     * Last value given to setMode; 1 means grid and any other value means list.
     */
    public int mode;

    public void setMode(int m) {
        mode = m;
        switchLayout(m);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Mode 1 installs gridAdapter with three spans; any other value installs listAdapter with one
     * span.
     */
    public void switchLayout(int layoutMode) {
        // Without a RecyclerView there is nothing to switch, and no adapter is created.
        if (recyclerView == null) {
            return;
        }
        boolean gridMode = (layoutMode == 1);

        // Returns early only when a layout manager is already set and the requested adapter is
        // already current, so calling with mode 1 twice does the work once.
        if (recyclerView.getLayoutManager() != null) {
            if (currentAdapter != null && ((gridMode && currentAdapter == gridAdapter)
                    || (!gridMode && currentAdapter == listAdapter))) {
                return;
            }
        }
        // All decorations are removed first, so the grid spacing is not added twice; only grid
        // mode adds one back below.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // An existing GridLayoutManager is reused with a new span count; a missing manager or
            // any other kind is replaced by a new GridLayoutManager.
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(gridMode ? 3 : 1);
            } else {
                recyclerView.setLayoutManager(
                        new GridLayoutManager(context, gridMode ? 3 : 1)
                );
            }
        }
        if (gridMode) {
            // Grid spacing: GridEdgeSpacingDecoration receives 18 dp and 10 dp converted to
            // pixels.
            recyclerView.addItemDecoration(new GridEdgeSpacingDecoration(
                    ScreenUtils.dpToPx(18f),
                    ScreenUtils.dpToPx(10f)
            ));
        }
        // The first visible position is read before the adapter swap and restored afterwards; for
        // example, if item 12 leads the list, the grid scrolls to item 12.
        int currentPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayout = (GridLayoutManager) layoutManager;
            currentPosition = gridLayout.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
            currentPosition = linearLayout.findFirstVisibleItemPosition();
        }
        recyclerView.removeAllViews();
        // Creates the adapter for the requested layout on its first use; later switches reuse it.
        if (gridMode) {
            if (gridAdapter == null) {
                gridAdapter = createGridAdapter();
            }
            currentAdapter = gridAdapter;
        } else {
            if (listAdapter == null) {
                listAdapter = createListAdapter();
            }
            currentAdapter = listAdapter;
        }
        // Only the adapter being shown is enabled, and it takes over the other adapter's state
        // through copyStateFrom.
        if (gridMode) {
            // copyStateFrom runs even when listAdapter is still null, which happens on the first
            // switch into mode 1.
            gridAdapter.copyStateFrom(listAdapter);
            if (listAdapter != null) {
                listAdapter.enabled = false;
            }
            if (gridAdapter != null) {
                gridAdapter.enabled = true;
            }
            currentAdapter = gridAdapter;
        } else {
            listAdapter.copyStateFrom(gridAdapter);
            if (gridAdapter != null) {
                gridAdapter.enabled = false;
            }
            if (listAdapter != null) {
                listAdapter.enabled = true;
            }
            currentAdapter = listAdapter;
        }
        // Each extra view is detached first, because a view can have only one parent, and the
        // headers of both adapters are cleared so that only the current adapter holds them.
        if (extraViews != null) {
            for (View view : extraViews) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
            if (listAdapter != null) {
                listAdapter.clearHeaders();
            }
            if (gridAdapter != null) {
                gridAdapter.clearHeaders();
            }
            currentAdapter.addHeaders(extraViews);
        }
        recyclerView.setAdapter(currentAdapter);
        // Refreshes the rows of the adapter just attached; the argument sets no edit mode (it is
        // ignored), as the edit state came over with copyStateFrom.
        currentAdapter.setEditMode(true);
        if (recyclerView.getLayoutManager() != null) {
            // Scrolls to the position read before the swap, bringing that item into view.
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    /**
     * Wires in the item listener and selection callback as they stand at creation; a later
     * setCallback reaches this adapter only through its delegate's listener.
     */
    private BookShelfAdapter createGridAdapter() {
        GridBookShelfAdapter adapter = new GridBookShelfAdapter();
        BookShelfAdapter shelfAdapter = new BookShelfAdapter(adapter);
        shelfAdapter.setItemClickListener(itemListener);
        shelfAdapter.setSelectionCallback(this.callback);
        return shelfAdapter;
    }

    private BookShelfAdapter createListAdapter() {
        LinearShelfAdapter adapter = new LinearShelfAdapter();
        BookShelfAdapter shelfAdapter = new BookShelfAdapter(adapter);
        shelfAdapter.setItemClickListener(itemListener);
        shelfAdapter.setSelectionCallback(this.callback);
        return shelfAdapter;
    }

    /**
     * Keeps the callback for adapters built later and sets it as the delegate listener of each
     * adapter that already exists.
     */
    public void setCallback(PlayTimeListener callback) {
        this.callback = callback;
        if (this.currentAdapter != null) {
            BaseShelfAdapter adapter = this.currentAdapter.delegate;
            if (adapter != null) {
                adapter.listener = callback;
            }
        }
        if (this.gridAdapter != null) {
            BaseShelfAdapter adapter = this.gridAdapter.delegate;
            if (adapter != null) {
                adapter.listener = callback;
            }
        }
        if (this.listAdapter != null) {
            BaseShelfAdapter adapter = this.listAdapter.delegate;
            if (adapter != null) {
                adapter.listener = callback;
            }
        }
    }

    public BookShelfAdapter getCurrentAdapter() {
        return this.currentAdapter;
    }

    public ShelfLayoutSwitcher(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }
}
