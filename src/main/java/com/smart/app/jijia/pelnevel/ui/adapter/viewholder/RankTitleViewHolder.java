/*
 * Binds one rank entry into a title row. The constructor thickens the title glyphs, bindData shows
 * the entry's top name, and setTitleSelected lets the owner toggle the view's selected state,
 * which any state-based styling of the title follows.
 */
package com.smart.app.jijia.pelnevel.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJPelneVel.databinding.HolderRankTitleBinding;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;

import app.pelnevel.model.RankDataModel;

import java.util.ArrayList;
import java.util.List;

public class RankTitleViewHolder extends BaseViewHolder<RankInfoBean> {

    private RankDataModel dataSource = new RankDataModel();
    private List<RankBooksBean> rankBooks = new ArrayList<>();
    private String selectedRankId = "-1";

    final HolderRankTitleBinding binding;

    public RankTitleViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderRankTitleBinding.bind(itemView);
        //标题文字加粗
        TextPaint paint = binding.rankTitle.getPaint();
        // Filling and then stroking each glyph with a 0.5 width adds a thin outline, so the text
        // looks bold without a different typeface.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.5f);
    }

    @Override
    public void bindData(RankInfoBean rankInfoBean, int position) {
        super.bindData(rankInfoBean, position);
        binding.rankTitle.setText(rankInfoBean.getTopName());
    }

    /**
     * Only flips the view's selected flag; the holder keeps no record of which row is selected.
     */
    public void setTitleSelected(boolean selected){
        binding.rankTitle.setSelected(selected);
    }

}
