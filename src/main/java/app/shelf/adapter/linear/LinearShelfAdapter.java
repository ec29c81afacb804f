/*
 * Displays BaseShelfAdapter's grouped shelf items as a linear list, picking a row view from each
 * item's getCount() value: 0 book, 1 group, 2 ad, 3 the shared ad container. Both bind overloads
 * run the same steps. They reset the view, copy listener or check state from the item, then set
 * edit state, data, click listener and checkbox, and refresh. RecyclerView binds through the
 * payload overload.
 */
package app.shelf.adapter.linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.novel.shelf.ShelfItem;
import app.novel.tasks.AbstractNovelTask;
import app.novel.tasks.NovelBookShelfItemInfo;
import app.shelf.adapter.base.BaseShelfAdapter;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfADView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearGroupItemView;

import java.util.List;

import novel.ui.NovelUtils;

public class LinearShelfAdapter extends BaseShelfAdapter {

    /**
     * 线性书架
     */
    public LinearShelfAdapter(){
        super();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View convertView = holder.itemView;
        if (shelfItems == null) {
            return;
        }

        // An out-of-range position yields a null item, and that null is still passed to setData
        // below.
        ShelfItem item = position >= 0 && position < shelfItems.size() ? shelfItems.get(position) : null;
        // Group rows are only reset here; their content comes from setData.
        if (convertView instanceof NovelLinearGroupItemView) {
            ((NovelLinearGroupItemView)convertView).reset();
        } else if (convertView instanceof NovelLinearBookShelfItemView) {
            AbsNovelBookShelfItemView view = (AbsNovelBookShelfItemView)convertView;
            view.reset();
            // A book row takes its check state from checked2. The shared PlayTimeListener is
            // stored on the item and stays there after recycling.
            if (item instanceof NovelBookShelfItemInfo) {
                NovelBookShelfItemInfo info = (NovelBookShelfItemInfo)item;
                if (listener != null) {
                    info.listener = listener;
                }
                view.setCheckBoxSelected(info.checked2);
            }
        } else if (convertView instanceof NovelLinearBookShelfADView) {
            AbsNovelBookShelfADView view = (AbsNovelBookShelfADView)convertView;
            // Ad rows take their checkbox state from the task's enabled flag.
            if(item instanceof AbstractNovelTask) {
                AbstractNovelTask adItem = (AbstractNovelTask)item;
                if (view != null) {
                    view.setCheckBoxSelected(adItem.enabled);
                }
            }
        }

        // Only views extending NovelBaseShelfItemView receive data, edit state and the click
        // listener. Any other view, such as the ad container, is left as created.
        if (convertView instanceof NovelBaseShelfItemView) {
            NovelBaseShelfItemView view = (NovelBaseShelfItemView)convertView;
            view.setInEditState(inEditState);
            view.setData(item);
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
            }
            view.setShowCheckBox(inEditState);
            view.refresh();
            // The info bar appears only at the last shelf position. When the fixed entry sits at
            // index 0, it counts toward that size.
            view.setInfoBarVisible(position == (shelfItems != null ? shelfItems.size() : 0) - 1);
            view.setBottomVisible(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        Context context = parent.getContext();
        // Each case matches a getCount() value returned by getItemViewType. Unknown values fall
        // back to a book row.
        switch (viewType) {
            case 1:
                View grid_view = new NovelLinearGroupItemView(context);
                holder = new NovelViewHolder(context, grid_view);
                break;

            case 0:
                View book_view = new NovelLinearBookShelfItemView(context);
                holder = new NovelViewHolder(context, book_view);
                break;
            case 2:
                View ad_item = new NovelLinearBookShelfADView(context);
                holder =  new NovelViewHolder(context, ad_item);
                break;
            // The single ad container is created on first use and detached from any earlier parent
            // before wrapping, so only one holder shows it at a time. Setting it also makes the
            // next setBooks insert the fixed entry at index 0.
            case 3:
                //联盟广告位
                if(adContainer == null) {
                    adContainer = new NovelLinearBookShelfLianmengADContainer(parent.getContext());
                }
                NovelUtils.removeFromParent(adContainer);
                holder =  new NovelViewHolder(context,adContainer);
                break;
            default:
                View book_view_1 = new NovelLinearBookShelfItemView(context);
                holder = new NovelViewHolder(context, book_view_1);

        }

        return holder;

    }

    /**
     * Same steps as the two-argument overload. Payloads are ignored, so a range change redraws
     * each row in full.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        View convertView = holder.itemView;
        if (shelfItems == null) {
            return;
        }

        ShelfItem item = position >= 0 && position < shelfItems.size() ? shelfItems.get(position) : null;
        if (convertView instanceof NovelLinearGroupItemView) {
            ((NovelLinearGroupItemView)convertView).reset();
        } else if (convertView instanceof NovelLinearBookShelfItemView) {
            AbsNovelBookShelfItemView view =
                    (NovelLinearBookShelfItemView)convertView;
            view.reset();

            if (item instanceof NovelBookShelfItemInfo) {
                NovelBookShelfItemInfo info = (NovelBookShelfItemInfo)item;
                if (listener != null) {
                    info.listener = listener;
                }
                view.setCheckBoxSelected(info.checked2);
            }
        } else if (convertView instanceof NovelLinearBookShelfADView) {
            AbsNovelBookShelfADView view = (NovelLinearBookShelfADView)convertView;
            if(item instanceof AbstractNovelTask) {
                AbstractNovelTask adItem = (AbstractNovelTask)item;
                if (view != null) {
                    view.setCheckBoxSelected(adItem.enabled);
                }
            }
        }

        if (convertView instanceof NovelBaseShelfItemView) {
            NovelBaseShelfItemView view = (NovelBaseShelfItemView)convertView;
            view.setInEditState(inEditState);
            view.setData(item);
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
            }
            view.setShowCheckBox(inEditState);
            view.refresh();
            view.setInfoBarVisible(position == (shelfItems != null ? shelfItems.size() : 0) - 1);
            view.setBottomVisible(false);
        }
    }

    /**
     * Counts shelfItems, so groups and the fixed entry count as rows alongside books.
     */
    @Override
    public int getItemCount() {
        if (shelfItems != null) {
            return shelfItems.size();

        }else {
            return 0;
        }
    }

    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * An item's getCount() is used as its view type, so an item returning 1 gets a
     * NovelLinearGroupItemView. An out-of-range position gets type 0.
     */
    @Override
    public int getItemViewType(int position) {

        int countType = 0;

        if (shelfItems != null && position >= 0 && position <= shelfItems.size() - 1){
            ShelfItem shelfItem = shelfItems.get(position);
            countType = shelfItem.getCount();
        }
        return countType;
    }
}
