/*
 * Turns taps on the four entry areas of a book-city header row into navigation. The rank and over
 * areas open RankActivity with the bound PlateBean's channel plus a rank id extra. The category
 * area asks the hosting MainActivity to switch to its category page, and the find area opens
 * TuijianActivity. The constructor makes this holder the click listener of every area, and onClick
 * tells them apart by comparing the clicked view with the binding fields.
 */
package com.smart.app.jijia.novel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJPelneVel.databinding.HolderTuijianToplabelBinding;
import com.smart.app.jijia.pelnevel.entity.PlateBean;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.ui.activity.RankActivity;
import com.smart.app.jijia.novel.ui.activity.TuijianActivity;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class TuijianTopLabelHolder extends BaseViewHolder<PlateBean> {

    final HolderTuijianToplabelBinding binding;

    public TuijianTopLabelHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);

        binding = HolderTuijianToplabelBinding.bind(itemView);
        // Stores Boolean.FALSE under the divider tag key on the item view, so any code that reads
        // that key finds false for this row.
        itemView.setTag(R.id.view_tag_rv_divider, Boolean.FALSE);

        binding.rankLayout.setOnClickListener(this);
        binding.categoryLayout.setOnClickListener(this);
        binding.overLayout.setOnClickListener(this);
        binding.findLayout.setOnClickListener(this);

    }

    @Override
    public void onBindViewHolder(PlateBean data, int position) {
        super.onBindViewHolder(data, position);

    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the checks below. Each check compares identity
        // against one binding view, so a tap on a wired area matches exactly one branch.
        super.onClick(v);
        if (v == binding.rankLayout) {
            Intent categoryActivity = new Intent(getContext(), RankActivity.class);
            // getItem() must already be bound, otherwise the channel lookup has no bean to read;
            // clicks arriving before bind would fail here.
            categoryActivity.putExtra("extra_data_channel", getItem().getChannel());
            categoryActivity.putExtra("extra_data_rankid", "");

            getContext().startActivity(categoryActivity);
        }
        if (v == binding.categoryLayout) {
            // Acts only when the holder's context is a MainActivity; in any other host this tap
            // does nothing.
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).jumpToBookCategory();
            }
        }
        if (v == binding.overLayout) {
            Intent categoryActivity = new Intent(getContext(), RankActivity.class);
            categoryActivity.putExtra("extra_data_channel", getItem().getChannel());
            // Same target and channel as the rank area; only the rank id extra differs, "102" here
            // against an empty string there.
            categoryActivity.putExtra("extra_data_rankid", "102");

            getContext().startActivity(categoryActivity);
        }
        if (v == binding.findLayout) {
            Intent categoryActivity = new Intent(getContext(), TuijianActivity.class);

            getContext().startActivity(categoryActivity);
        }
    }
}
