/*
 * Shows a ranking list that mixes RankInfoBean title rows (type 1, RankTitleViewHolder) with
 * BookInfoBean book rows (type 2, BookHoriBigViewHolder). Any other item class gets the default
 * type 0. selectedPosition marks which title row is highlighted, and the mark is applied during
 * binding.
 */
package com.smart.app.jijia.freenovel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BookHoriBigViewHolder;
import com.smart.app.jijia.novel.ui.adapter.viewholder.RankTitleViewHolder;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class RankModulesAdapter extends BaseMultiItemAdapter {

    /**
     * Starts at 0, so the row at position 0 is the selected one until the caller changes it.
     */
    private int selectedPosition = 0;

    public RankModulesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.holder_rank_title, parent, false);
            return new RankTitleViewHolder(context, view, viewType);
        }
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.holder_leftimg_right_3_content_item, parent, false);
            return new BookHoriBigViewHolder(context, view, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind, so the selected state is set only once the holder has its
        // item. Each title row is set explicitly to true or false, so a recycled holder does not
        // keep a stale highlight.
        if (holder instanceof RankTitleViewHolder) {
            RankTitleViewHolder rankTitleViewHolder = (RankTitleViewHolder) holder;
            if (selectedPosition == position) {
                rankTitleViewHolder.setTitleSelected(true);
            } else {
                rankTitleViewHolder.setTitleSelected(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof RankInfoBean) {
            return 1;
        } else if (item instanceof BookInfoBean) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Only stores the position and sends no notification. The old and new title rows change only
     * when they are bound again, so the caller must notify the adapter to refresh them.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
