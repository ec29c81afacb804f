/*
 * Holds one rank-list title, showing the rank's top name and letting a caller mark it selected.
 * The constructor thickens the title glyphs once, and since that paint belongs to the TextView it
 * stays in effect for every later bind.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import app.pelnevel.model.RankDataModel;

import com.smart.app.jijia.JJPelneVel.databinding.HolderRankTitleBinding;
import com.smart.app.jijia.pelnevel.entity.RankBooksBean;
import com.smart.app.jijia.pelnevel.entity.RankInfoBean;

import java.util.ArrayList;
import java.util.List;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;

public class RankTitleViewHolder extends BaseViewHolder<RankInfoBean> {
    private RankDataModel rankHelper = new RankDataModel();
    private List<RankBooksBean> rankBooks = new ArrayList<>();
    private String rankId = "-1";
    final HolderRankTitleBinding binding;


    public RankTitleViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderRankTitleBinding.bind(itemView);
        // 设置描边
        TextPaint paint = binding.rankTitle.getPaint();
        // Filling and stroking at half a pixel draws each glyph slightly heavier than a plain
        // fill.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.5f);
    }

    @Override
    public void onBindViewHolder(RankInfoBean obj, int position) {
        super.onBindViewHolder(obj, position);
        binding.rankTitle.setText(obj.getTopName());
    }

    public void setTitleSelected(boolean selected) {
        // Only the view's selected state changes; any state-list resources on the title react to
        // it.
        binding.rankTitle.setSelected(selected);
    }

}
