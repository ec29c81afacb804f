/*
 * Draws a plate name over an inner book list whose layout depends on the plate style. Style 4
 * gives a three-column grid, style 5 a four-column grid, and styles 2 and 3 a vertical list with
 * no spacing decorations and no padding. Each branch also writes a matching view style into every
 * book before the list goes to the inner adapter. Any other style keeps the layout manager and
 * decorations left by the constructor or the previous bind. The two nested decorations share out
 * each column's spare width so items sit edge to edge at the sides with equal gaps between them.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.JJPelneVel.databinding.HolderRecyclerTitleContentItemBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.entity.PlateBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.novel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import listener.ItemActionListener;

import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class BookCityRecyclerTitleViewHolder extends BaseViewHolder<PlateBean> {
    final HolderRecyclerTitleContentItemBinding binding;
    private BookCityModulesAdapter adapter3;

    public BookCityRecyclerTitleViewHolder(Context context, @NonNull View itemView, int adapterViewType) {
        super(context, itemView, adapterViewType);
        this.binding = HolderRecyclerTitleContentItemBinding.bind(itemView);
        itemView.setTag(R.id.view_tag_rv_divider, false);
        // A three-column grid with no decoration is the starting layout, and it is kept when the
        // first bound style matches no branch.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3); // 传递上下文
        binding.rvContent.setLayoutManager(layoutManager);

        adapter3 = new BookCityModulesAdapter(context);

        binding.rvContent.setAdapter(adapter3);
    }


    @Override
    public void setListener(ItemActionListener listener) {
        super.setListener(listener);
        adapter3.setItemListener(listener);
    }

    @Override
    public void bind(PlateBean data, int position) {
        super.bind(data, position);
        binding.tvPlateName.setText(data.getPlateName());
        DebugLogUtil.log(logTag, "onBindViewHolder..." + data.getPlateStyle());

        // Padding is restored on every bind because the list branch sets it to zero, and a
        // recycled holder would otherwise keep that zero padding in a grid style.
        binding.rvContent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.card_item_paddingStartOrEnd), 0, getContext().getResources().getDimensionPixelSize(R.dimen.card_item_paddingStartOrEnd), 0);
        if (data.getPlateStyle() == 4) {
            // A new layout manager is set on each bind, even when the style is unchanged.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3); // 传递上下文
            binding.rvContent.setLayoutManager(layoutManager);
            // Only decoration index 0 is checked; any other decoration is cleared before the grid
            // decoration is added.
            if (binding.rvContent.getItemDecorationCount() > 0) {
                RecyclerView.ItemDecoration decoration = binding.rvContent.getItemDecorationAt(0);
                // An existing decoration of the right type is kept, because adding another on each
                // rebind would stack their offsets and widen the gaps.
                if (decoration == null || !(decoration instanceof GridSpaceItemDecoration3)) {
                    while (binding.rvContent.getItemDecorationCount() > 0) {
                        binding.rvContent.removeItemDecorationAt(0);
                    }
                    binding.rvContent.addItemDecoration(new GridSpaceItemDecoration3());
                }
            } else {
                binding.rvContent.addItemDecoration(new GridSpaceItemDecoration3());
            }
            if (data.getBookInfos() != null) {
                for (BookInfoBean bookInfoBean : data.getBookInfos()) {
                    // These beans belong to the bound PlateBean, so the style value stays on the
                    // data after binding.
                    bookInfoBean.setViewShowStyle(4);
                }
            }
        } else if (data.getPlateStyle() == 5) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4); // 传递上下文
            binding.rvContent.setLayoutManager(layoutManager);
            if (binding.rvContent.getItemDecorationCount() > 0) {
                RecyclerView.ItemDecoration decoration = binding.rvContent.getItemDecorationAt(0);
                if (decoration == null || !(decoration instanceof GridSpaceItemDecoration4)) {
                    while (binding.rvContent.getItemDecorationCount() > 0) {
                        binding.rvContent.removeItemDecorationAt(0);
                    }
                    binding.rvContent.addItemDecoration(new GridSpaceItemDecoration4());
                }
            } else {
                binding.rvContent.addItemDecoration(new GridSpaceItemDecoration4());
            }
            if (data.getBookInfos() != null) {
                for (BookInfoBean bookInfoBean : data.getBookInfos()) {
                    bookInfoBean.setViewShowStyle(5);
                }
            }
        } else if (data.getPlateStyle() == 3 || data.getPlateStyle() == 2) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false); // 传递上下文
            binding.rvContent.setLayoutManager(layoutManager);
            // The vertical list uses no spacing decoration, so any grid decoration from an earlier
            // bind is removed.
            while (binding.rvContent.getItemDecorationCount() > 0) {
                binding.rvContent.removeItemDecorationAt(0);
            }
            if (data.getBookInfos() != null) {
                for (BookInfoBean bookInfoBean : data.getBookInfos()) {
                    // Styles 2 and 3 both mark their books with style 3.
                    bookInfoBean.setViewShowStyle(3);
                }
            }
            binding.rvContent.setPadding(0, 0, 0, 0);
        }

        // The book list is passed as-is, including when it is null.
        adapter3.setData((data.getBookInfos()));
    }


    // 三列网格：按列位置计算item间距
    static class GridSpaceItemDecoration3 extends RecyclerView.ItemDecoration {
        /**
         * Items are 100 dp wide in three spans, with a 15 dp gap below each row.
         */
        int spanCount = 3;
        int itemWidthDp = 100;
        int bottomDp = 15;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position gives -1 here, so the remainder is -1, no branch
            // matches and only the base offsets apply.
            int itemPosition = parent.getChildAdapterPosition(view);

            int column = itemPosition % spanCount;

            // The width comes from the screen width less 12 dp per side, not from the
            // RecyclerView's measured width, so it fits only a list laid out that wide.
            int parentWidth = DensityUtil.getScreenWidth(parent.getContext()) - (DensityUtil.dp2px(view.getContext(), 12) * 2);
            int itemSpaceWidthSum = parentWidth / spanCount;
            int itemWidthInside = DensityUtil.dp2px(view.getContext(), itemWidthDp);
            int padding = itemSpaceWidthSum - itemWidthInside;
            // The gap between neighbouring items is the width left over after three items, split
            // over the two gaps.
            int space = (parentWidth - itemWidthInside * spanCount) / (spanCount - 1);

            // Each column's left and right offsets add up to padding, so every span cell holds
            // exactly one item width. Example with a 1080 px screen and dp2px giving 36 px for 12
            // dp and 300 px for 100 dp: parentWidth 1008, padding 36, space 54. Column 0 gets
            // 0/36, column 1 gets 18/18 and column 2 gets 36/0, which gives two 54 px gaps.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = padding;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 1) {
                outRect.left = space - padding;
                outRect.right = padding * 2 - space;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 2) {
                outRect.left = padding;
                outRect.right = 0;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
        }
    }


    // 四列网格：按列位置计算item间距
    static class GridSpaceItemDecoration4 extends RecyclerView.ItemDecoration {
        /**
         * Items are 60 dp wide in four spans, with a 15 dp gap below each row.
         */
        int spanCount = 4;
        int itemWidthDp = 60;
        int bottomDp = 15;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);

            int column = itemPosition % spanCount;

            int parentWidth = DensityUtil.getScreenWidth(parent.getContext()) - (DensityUtil.dp2px(view.getContext(), 12) * 2);
            int itemSpaceWidthSum = parentWidth / spanCount;
            int itemWidthInside = DensityUtil.dp2px(view.getContext(), itemWidthDp);
            int padding = itemSpaceWidthSum - itemWidthInside;
            // The same leftover-width formula as the three-column grid, written with the literal
            // span count 4 and gap count 3.
            int space = (parentWidth - itemWidthInside * 4) / 3;

            // This logs for every item on every offset pass.
            DebugLogUtil.log("jiating", "getItemOffsets...4...parentWidth=" + parentWidth + "..itemWidthInside=" + itemWidthInside + "..padding=" + padding + "..space=" + space);

            // Example with a 1080 px screen and dp2px giving 36 px for 12 dp and 180 px for 60 dp:
            // parentWidth 1008, padding 72, space 96. The columns get 0/72, 24/48, 48/24 and 72/0,
            // so each cell loses 72 px and each of the three gaps is 96 px.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = padding;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 1) {
                outRect.left = space - padding;
                outRect.right = padding * 2 - space;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 2) {
                outRect.left = space * 2 - padding * 2;
                outRect.right = padding * 3 - space * 2;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 3) {
                outRect.left = padding;
                outRect.right = 0;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
        }
    }
}
