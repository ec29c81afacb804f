package com.smart.app.jijia.freenovel.ui.adapter.viewholder.bookcityviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJPelneVel.databinding.HolderSelectGenderBinding;
import com.smart.app.jijia.freenovel.ui.adapter.viewholder.BaseViewHolder;
import com.smart.app.jijia.pelnevel.entity.EmptyEntity;

import app.pelnevel.model.GenderPrefModel;
import gender.GenderDialog;

/**
 * The book city row that asks a reader with no preference for male or female books. A choice is
 * stored; a choice or the close button takes the row out of the list.
 */
public class TuijianGenderSelectHolder extends BaseViewHolder<EmptyEntity> {
    private final HolderSelectGenderBinding binding;

    public TuijianGenderSelectHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(context, itemView, itemViewType);
        binding = HolderSelectGenderBinding.bind(itemView);
        binding.maleView.setOnClickListener(v -> choose(GenderDialog.GENDER_MALE));
        binding.femaleView.setOnClickListener(v -> choose(GenderDialog.GENDER_FEMALE));
        // Close removes the row without storing a choice.
        binding.closeView.setOnClickListener(v -> dispatchAction());
    }

    private void choose(int gender) {
        // The choice is stored before the row is taken out.
        GenderPrefModel.getInstance().setGender(gender);
        dispatchAction();
    }
}
