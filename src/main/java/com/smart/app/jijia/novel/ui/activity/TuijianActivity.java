/*
 * Loads the recommendation channel's plates into the book city's module adapter, with an error
 * page that covers loading and failure. onCreate wires up the back button, list and adapter before
 * load runs, because the result is handed straight to the adapter. load shows the loading state,
 * asks the plate model for channel 0, page 0, and on a reply either shows the plates or shows a
 * failure page whose retry calls load again.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.app.jijia.JJPelneVel.databinding.ActivityTuijianBinding;
import com.smart.app.jijia.novel.entity.BookCityInfoBean;
import com.smart.app.jijia.freenovel.ui.adapter.BookCityModulesAdapter;
import com.smart.app.jijia.pelnevel.ui.activity.BaseActivity;

import app.pelnevel.model.BookPlateModel;
import support.ParamRunnable;

/**
 * 推荐: the plates of the recommendation channel, in the book city's rows.
 */
public class TuijianActivity extends BaseActivity {
    private ActivityTuijianBinding binding;
    private BookCityModulesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTuijianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        adapter = new BookCityModulesAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        // Loading shows before each request, retries included.
        binding.errorPage.showLoading();
        // Channel 0 is the recommendation channel, first page, as the book city's own
        // recommendation tab asks for it (the model adds the reader's preference).
        new BookPlateModel().loadRecommendedPlate(0, 0, new ParamRunnable<BookCityInfoBean>() {
            @Override
            public void call(@Nullable BookCityInfoBean info) {
                // A missing reply or one with no plate counts as failure. The failure page's retry
                // action runs load again, which goes back to the loading state.
                if (info == null || info.getPlate() == null) {
                    binding.errorPage.showLoadFailed(v -> load());
                    return;
                }
                // Loading is hidden only on success; on failure the failure page replaces it.
                binding.errorPage.hideLoading();
                adapter.setData(info.getPlate());
            }
        });
    }
}
