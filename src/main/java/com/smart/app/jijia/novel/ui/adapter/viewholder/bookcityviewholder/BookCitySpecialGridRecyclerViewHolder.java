/*
 * Shows a plate with its first book as a featured header (cover, name, one-line description,
 * category line and a tap that opens it) and the other books in a two-column grid below. The cover
 * goes through Glide, and its request is cleared when the holder is recycled. The nested
 * two-column decoration is also used by the rank block holder.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.HolderBookcitySepcialGridContentItemBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

import callback.EventListener;

import action.BookActionManager;

import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class BookCitySpecialGridRecyclerViewHolder extends BaseViewHolder<PlateBean> {
    final HolderBookcitySepcialGridContentItemBinding binding;
    private BookCityModulesAdapter adapter4;

    public BookCitySpecialGridRecyclerViewHolder(Context context, @NonNull View itemView, int adapterViewType) {
        super(context, itemView, adapterViewType);
        this.binding = HolderBookcitySepcialGridContentItemBinding.bind(itemView);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2); // 传递上下文
        binding.rv.setLayoutManager(layoutManager);
        // This decoration is added only in the constructor, so rebinding never stacks it.
        binding.rv.addItemDecoration(new TwoColumnItemDecoration());
        adapter4 = new BookCityModulesAdapter(context);

        binding.rv.setAdapter(adapter4);


    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the request stops a late load from drawing an old cover into a reused row.
        Glide.with(getContext()).clear(binding.img);
        binding.img.setImageDrawable(null);
    }

    @Override
    public void setListener(EventListener listener) {
        super.setListener(listener);
        adapter4.setEventListener(listener);
    }

    @Override
    public void onBindViewHolder(PlateBean data, int position) {
        super.onBindViewHolder(data, position);
        binding.plateTitle.setText(data.getPlateName());
        DebugLogUtil.log(logTag, "onBindViewHolder..." + data.getPlateStyle());
        // Expects a non-null book list. The header is filled only when there is at least one book.
        if (data.getBookInfos().size() > 0) {
            BookInfoBean book = data.getBookInfos().get(0);
            binding.name.setText(book.getName());
            binding.img.setImageDrawable(null);
            // Glide shows the placeholder cover both when the URL is null (fallback) and when the
            // load fails (error).
            Glide.with(getContext()).load(book.getCoverUrl()).fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(binding.img);
            // A null description becomes empty. Otherwise it is trimmed and every CR and LF is
            // removed, so it reads as one line.
            binding.description.setText(book.getBookDesc() == null ? "" : book.getBookDesc().trim().replaceAll("\r|\n", ""));
            binding.topbook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the featured book captured for this bind, with the fixed source tag
                    // "bookcity_tuijian".
                    BookActionManager.getInstance().openBook(getContext(), book, "bookcity_tuijian", BookActionManager.DEFAULT_OPEN_TYPE);
                }
            });
            // Joins non-empty parts with " · ". For example, parent class X, author Y and status
            // "1" give "X · Y · 完结", and any other non-empty status gives 连载. With no parent class
            // the text starts with " · ".
            String titleStr = "";
            if (!TextUtils.isEmpty(data.getBookInfos().get(0).getParentClassName())) {
                titleStr += data.getBookInfos().get(0).getParentClassName();
            }
            if (!TextUtils.isEmpty(data.getBookInfos().get(0).getAuthor())) {
                titleStr += " · " + data.getBookInfos().get(0).getAuthor();
            }
            if (!TextUtils.isEmpty(data.getBookInfos().get(0).getStatus())) {
                titleStr += " · " + (data.getBookInfos().get(0).getStatus().equals("1")?"完结":"连载");
            }
            binding.category.setText(titleStr);

            // All books are marked style 6, including the featured one, which the grid does not
            // show.
            for (BookInfoBean bookInfoBean : data.getBookInfos()) {
                bookInfoBean.setViewShowStyle(6);
            }
        }
        List<BookInfoBean> bookInfoBeans = new ArrayList<>();

        // Books from index 1 onward go into a new list for the grid. A plate with one book gives
        // an empty grid.
        if (data.getBookInfos().size() > 1) {
            for (int i = 1; i < data.getBookInfos().size(); i++) {
                bookInfoBeans.add(data.getBookInfos().get(i));
            }
        }
        adapter4.setData((bookInfoBeans));
    }


    // 两列网格：左右各留固定间距
    static class TwoColumnItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Only sideDp and bottomDp decide the offsets. Each column gets 5 dp on its inner side,
         * which makes a 10 dp gap between the two columns, and 15 dp below.
         */
        int spanCount = 2;
        int itemWidthDp = 170;
        int bottomDp = 15;
        int sideDp = 5;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);

            int column = itemPosition % spanCount;

            int parentWidth = DensityUtil.getScreenWidth(parent.getContext()) - (DensityUtil.dp2px(view.getContext(), 12) * 2);
            int itemSpaceWidthSum = parentWidth / spanCount;
            int itemWidthInside = DensityUtil.dp2px(view.getContext(), itemWidthDp);
            int sidePaddingDp = DensityUtil.dp2px(view.getContext(), sideDp);
            int padding = itemSpaceWidthSum - itemWidthInside;
            int space = (parentWidth - itemWidthInside * spanCount) / (spanCount - 1);

            // Column 0 pads only its right edge and column 1 only its left, so the outer edges
            // stay flush. A position of -1 gives a remainder of -1 and matches neither branch.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = sidePaddingDp;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
            if (column == 1) {
                outRect.left = sidePaddingDp;
                outRect.right = 0;
                outRect.bottom = DensityUtil.dp2px(view.getContext(), bottomDp);
            }
        }
    }


}
