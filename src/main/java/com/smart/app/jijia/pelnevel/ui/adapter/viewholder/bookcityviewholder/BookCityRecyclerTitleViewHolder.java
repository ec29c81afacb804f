/*
 * Shows a titled book plate whose inner list changes shape with the plate's style. Style 4 uses a
 * three-column grid, style 5 a four-column grid, and styles 2 and 3 a vertical list.
 * onBindViewHolder picks the layout manager and item decoration, stamps each book with the
 * matching view style and hands the books to the inner adapter. The two nested decorations compute
 * per-column offsets that spread fixed-width items across the screen with equal gaps.
 */
package com.smart.app.jijia.pelnevel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.JJPelneVel.databinding.HolderRecyclerTitleContentItemBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.freenovel.utils.DensityUtil;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.List;

import callback.EventListener;

//书城-3列/4列网格或列表的板块VH
public class BookCityRecyclerTitleViewHolder extends BaseViewHolder<PlateBean> {

    final HolderRecyclerTitleContentItemBinding binding;
    private BookCityModulesAdapter adapter3;

    /**
     * Tags the row with false under view_tag_rv_divider and starts with a three-column grid that
     * has no decoration. Binding a known style replaces both.
     */
    public BookCityRecyclerTitleViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderRecyclerTitleContentItemBinding.bind(itemView);

        //设置item分割线标记
        itemView.setTag(R.id.view_tag_rv_divider, false);

        //使用3列GridLayoutManager显示
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter3 = new BookCityModulesAdapter(context);
        binding.recyclerView.setAdapter(adapter3);
    }

    /**
     * Forwards the listener to the inner adapter so it gets the book clicks.
     */
    @Override
    public void setListener(EventListener listener) {
        super.setListener(listener);
        adapter3.setEventListener(listener);
    }

    @Override
    public void onBindViewHolder(PlateBean plateBean, int position) {
        super.onBindViewHolder(plateBean, position);
        binding.plateTitle.setText(plateBean.getPlateName());
        DebugLogUtil.log(logTag, "onBindViewHolder..." + plateBean.getPlateStyle());
        //因为这个ViewHolder会复用，所以先设置1个默认值
        binding.recyclerView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.card_item_paddingStartOrEnd), 0,
                getContext().getResources().getDimensionPixelSize(R.dimen.card_item_paddingStartOrEnd), 0);
        // Each known style builds a new layout manager on every bind. A style outside 2 to 5
        // matches no branch, so it keeps the layout and decoration from the constructor or an
        // earlier bind, and its books keep whatever view style they had.
        if (plateBean.getPlateStyle() == 4) {
            GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
            binding.recyclerView.setLayoutManager(layoutManager1);
            // Only decoration 0 is checked. A reused holder that switches styles replaces its old
            // decoration with the new one.
            if (binding.recyclerView.getItemDecorationCount() > 0) {
                RecyclerView.ItemDecoration decorationAt = binding.recyclerView.getItemDecorationAt(0);
                if (decorationAt == null || !(decorationAt instanceof ThreeColumnItemDecoration)) {
                    binding.recyclerView.removeItemDecorationAt(0);
                    binding.recyclerView.addItemDecoration(new ThreeColumnItemDecoration());
                }
            } else {
                binding.recyclerView.addItemDecoration(new ThreeColumnItemDecoration());
            }
            //在这里设置书的'ShowStyle'
            List<BookInfoBean> books = plateBean.getBookInfos();
            // The book list may be null; stamping is skipped and the same null list is handed to
            // the adapter below.
            if (books != null) {
                for (BookInfoBean bookInfoBean : books) {
                    bookInfoBean.setViewShowStyle(4); //4显示3个，一行
                }
            }
        } else if (plateBean.getPlateStyle() == 5) {
            GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4);
            binding.recyclerView.setLayoutManager(layoutManager2);
            if (binding.recyclerView.getItemDecorationCount() > 0) {
                RecyclerView.ItemDecoration decorationAt = binding.recyclerView.getItemDecorationAt(0);
                if (decorationAt == null || !(decorationAt instanceof FourColumnItemDecoration)) {
                    binding.recyclerView.removeItemDecorationAt(0);
                    binding.recyclerView.addItemDecoration(new FourColumnItemDecoration());
                }
            } else {
                binding.recyclerView.addItemDecoration(new FourColumnItemDecoration());
            }
            //在这里设置书的'ShowStyle'
            List<BookInfoBean> books = plateBean.getBookInfos();
            if (books != null) {
                for (BookInfoBean bookInfoBean : books) {
                    bookInfoBean.setViewShowStyle(5); //5显示4个，一行
                }
            }
        } else if (plateBean.getPlateStyle() == 3 || plateBean.getPlateStyle() == 2) {
            // Styles 2 and 3 both render as view style 3 in a single-column list. Every decoration
            // is removed and the padding set above is zeroed.
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager3);
            while (binding.recyclerView.getItemDecorationCount() > 0) {
                binding.recyclerView.removeItemDecorationAt(0);
            }
            //在这里设置书的'ShowStyle'
            List<BookInfoBean> books = plateBean.getBookInfos();
            if (books != null) {
                for (BookInfoBean bookInfoBean : books) {
                    bookInfoBean.setViewShowStyle(3);
                }
            }
            binding.recyclerView.setPadding(0, 0, 0, 0);
        }
        // The list handed over is the one stamped above, so its items carry the new style.
        adapter3.setData(plateBean.getBookInfos());
    }

    /**
     * Places three items of fixed 100 dp width across the screen width less 12 dp per side. The
     * outer items touch the edges and both gaps equal space, and every item gets 15 dp below.
     */
    static class ThreeColumnItemDecoration extends RecyclerView.ItemDecoration {

        int spanCount = 3; //要显示的列数
        int itemWidthDp = 100;
        int bottomSpaceDp = 15;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position gives -1, so index is -1, no branch matches and the
            // offsets stay as the base call set them.
            int position = parent.getChildAdapterPosition(view);
            int index = position % spanCount;
            int parentWidthDp = DensityUtil.getScreenWidth(parent.getContext());
            parentWidthDp = parentWidthDp - DensityUtil.dp2px(view.getContext(), 12) * 2;
            int maxSpanWidth = parentWidthDp / spanCount;
            int itemWidthInside = DensityUtil.dp2px(view.getContext(), itemWidthDp);
            int narrowSide = maxSpanWidth - itemWidthInside; //绘制边距
            // Example with a 1080 px screen at 3 px per dp: width 1008, span 336, item 300,
            // narrowSide 36, space 54. The offsets are 0/36, 18/18 and 36/0, so each span loses
            // exactly narrowSide and keeps 300 for the item. The items start at 0, 354 and 708,
            // with 54 px gaps.
            int space = (parentWidthDp - itemWidthInside * spanCount) / (spanCount - 1);

            //把item绘制到正确的位置
            if (index == 0) {
                outRect.left = 0;
                outRect.right = narrowSide;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
            if (index == 1) {
                outRect.left = space - narrowSide;
                outRect.right = narrowSide * 2 - space;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
            if (index == (spanCount - 1)) { //第三个item
                outRect.left = narrowSide;
                outRect.right = 0;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
        }
    }

    /**
     * Same scheme for four items of 60 dp each.
     */
    static class FourColumnItemDecoration extends RecyclerView.ItemDecoration {

        int spanCount = 4; //要显示的列数
        int itemWidthDp = 60;
        int bottomSpaceDp = 15;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int index = position % spanCount;
            int parentWidthDp = DensityUtil.getScreenWidth(parent.getContext());
            parentWidthDp = parentWidthDp - DensityUtil.dp2px(view.getContext(), 12) * 2;
            int maxSpanWidth = parentWidthDp / spanCount;
            int itemWidthInside = DensityUtil.dp2px(view.getContext(), itemWidthDp);
            int narrowSide = maxSpanWidth - itemWidthInside; //绘制边距
            // Example with a 1080 px screen at 3 px per dp: width 1008, span 252, item 180,
            // narrowSide 72, space 96. The offsets are 0/72, 24/48, 48/24 and 72/0, and the items
            // start at 0, 276, 552 and 828, each 96 px after the previous one ends.
            int space = (parentWidthDp - itemWidthInside * 4) / (4 - 1);

            DebugLogUtil.log("dev_debug", "getItemOffsets...4...parentWidth=" + parentWidthDp + "..itemWidthInside=" + itemWidthInside + "..padding=" + narrowSide + "..space=" + space);
            //把item绘制到正确的位置
            if (index == 0) {
                outRect.left = 0;
                outRect.right = narrowSide;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
            if (index == 1) {
                outRect.left = space - narrowSide;
                outRect.right = narrowSide * 2 - space;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
            if (index == 2) {
                outRect.left = space * 2 - narrowSide * 2;
                outRect.right = narrowSide * 3 - space * 2;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
            if (index == 3) { //第四个item
                outRect.left = narrowSide;
                outRect.right = 0;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomSpaceDp);
            }
        }
    }
}
