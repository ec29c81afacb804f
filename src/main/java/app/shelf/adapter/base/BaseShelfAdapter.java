/*
 * Turns a list of shelf books into the grouped item list that subclasses display, and holds shelf
 * state shared with them. setBooks rebuilds shelfItems but does not notify. notifyChanged or
 * refresh then drops the first item whose count is 2, runs checkPirated, reports the refresh to
 * ShelfTracker and notifies RecyclerView. copyFrom takes this state from another adapter.
 */
package app.shelf.adapter.base;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.shelf.ShelfGroupSummary;
import app.novel.shelf.ShelfItem;
import app.novel.store.BookDataStore;
import app.novel.store.NovelShelfGroupControl;
import app.novel.tasks.FixedViewTypeProvider;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.novel.reader.NovelPrefs;
import novel.playback.listeners.PlayTimeListener;
import novel.ui.NovelUtils;
import reader.repository.BookStatusFetcher;
import helper.NovelDownloadHelper;
import ad.hypertext.ShelfTracker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BaseShelfAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<NovelBookShelfItemInfo> books = new ArrayList<NovelBookShelfItemInfo>();
    public List<ShelfItem> shelfItems = new ArrayList<ShelfItem>();
    public List<ShelfItem> pendingItems = new ArrayList<ShelfItem>();
    public HashMap<String, String> extras = new HashMap<String, String>();

    public boolean inEditState = false;
    public boolean pinned = false;
    public ViewGroup adContainer;
    public View emptyView;
    public HashSet<Long> pirateIds = new HashSet<Long>();

    public NovelBaseShelfItemView.ItemClickListener clickListener;
    public PlayTimeListener listener;

    public void setBooks(List<NovelBookShelfItemInfo> data) {

        if (books == null) {
            books = new ArrayList<NovelBookShelfItemInfo>();
        }

        books.clear();

        if (data != null && !data.isEmpty()) {
            books.addAll(data);
        }

        // shelfItems is replaced by whatever buildBookShelfGroups returns. The fixed entry below
        // is therefore added again on each call rather than piling up.
        shelfItems = NovelUtils.buildBookShelfGroups(books);
        // A pinned shelf is unpinned once rebuilt. Each group summary goes back to mode 0 and
        // pinned is cleared, so the next setBooks skips this loop.
        if (pinned && shelfItems != null && shelfItems.size() != 0) {
            for (ShelfItem shelfItem : shelfItems) {
                if (shelfItem != null && shelfItem instanceof ShelfGroupSummary) {
                    ((ShelfGroupSummary) shelfItem).setMode(0);
                }
            }
            setPinned(false);
        }

        // The fixed entry takes index 0 only while an ad container exists, shifting every book and
        // group down one position.
        if (adContainer != null) {
            shelfItems.add(0, new FixedViewTypeProvider());
        }
        // The fixed entry counts as an item, so with an ad container the empty view is always
        // hidden.
        if (emptyView != null) {
            emptyView.setVisibility(shelfItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**数据刷新后的处理*/
    public void onDataRefresh(boolean fromCache){
        ShelfTracker.instance.onShelfRefresh();
    }

    /**
     * dataHasPosted becomes onDataRefresh's fromCache flag. A partial change covers positions 0 to
     * books.size()-1 and passes an empty list as the payload object.
     */
    public void notifyChanged(boolean dataHasPosted, boolean isFullChange) {
        removeLoadingItem();

        checkPirated();
        onDataRefresh(dataHasPosted);

        if (isFullChange) {
            notifyDataSetChanged();

        } else {
            int implicitChange = books.size();
            List<Object> items = new ArrayList<Object>();
            notifyItemRangeChanged(0, implicitChange, items);
        }
    }

    /**
     * Rebuilds extras from the groups stored for getCuid() and assigns a new map. Adapters that
     * received the old map through copyFrom keep the old one.
     */
    public HashMap<String, String> fetchExtras() {
        String userId = account.NovelUtils.getCuid();
        extras = NovelUtils.buildCategoryMap(NovelShelfGroupControl.getInstance().getGroupsByUid(userId));
        return extras;
    }

    public void refresh(boolean dataHasPosted) {
        this.removeLoadingItem();

        checkPirated();
        onDataRefresh(dataHasPosted);

        notifyDataSetChanged();
    }

    /**
     * Looks only at the first shelf item, and only when its count is 0 and its book type is
     * "pirated". Each gid is handled once per pirateIds set. A stored OnlineBookInfo with a
     * non-empty novelSrc is downloaded; otherwise the pirated catalog is preloaded.
     */
    public final void checkPirated() {
        if (shelfItems ==  null || shelfItems.size() == 0) {
            return;
        }
        ShelfItem bookItem = shelfItems.get(0);
        if (bookItem != null && bookItem.getCount() == 0) {
            NovelBookShelfItemInfo firstItem = (NovelBookShelfItemInfo)bookItem;
            if ("pirated".equals(
                    NovelPrefs.getBookType(""+firstItem.gid))) {
                long gid = firstItem.gid;

                if (pirateIds == null || pirateIds.contains(gid)) {
                    return;
                }
                pirateIds.add(gid);
                BaseModel baseModel = BookDataStore.getInstance()
                        .findByGid(String.valueOf(gid));
                if (!(baseModel instanceof OnlineBookInfo)) {
                    BookStatusFetcher.preloadPiratedCatalog(gid, null);
                    return;
                }

                final OnlineBookInfo book = (OnlineBookInfo)baseModel;
                String downloadUrl = book.novelSrc;
                if (TextUtils.isEmpty(downloadUrl)) {
                    BookStatusFetcher.preloadPiratedCatalog(gid, null);
                } else {
                    NovelDownloadHelper.downloadBook(String.valueOf(gid), downloadUrl);
                }

            }
        }
    }

    public void removeLoadingItem() {
        if (shelfItems != null && shelfItems.size() != 0) {
            int count = shelfItems.size();
            for (int i = 0; i < count; i++) {
                ShelfItem item = shelfItems.get(i);
                if (item.getCount() == 2) {
                    shelfItems.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * extras, pendingItems and pirateIds become the same objects as in the source adapter, so
     * changes through either one are seen by both. adContainer is not taken over.
     */
    public void copyFrom(BaseShelfAdapter adapter) {
        emptyView = adapter.emptyView;
        clickListener = adapter.clickListener;
        listener = adapter.listener;
        extras = adapter.extras;
        inEditState = adapter.inEditState;
        pinned = adapter.pinned;
        pendingItems = adapter.pendingItems;
        pirateIds = adapter.pirateIds;
        setBooks(adapter.books);
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
