/*
 * Shows book categories as swipeable pages under a tab strip with two titles. The pages come from
 * CategoryFragmentsAdapter, and TabLayoutMediator keeps tabs and pages in step, labelling each tab
 * from tabTitles by position.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jijia.JJPelneVel.databinding.CategoryFragmentBookCategoryBinding;
import com.smart.app.jijia.novel.category.level.one.CategoryFragmentsAdapter;

import java.util.Arrays;
import java.util.List;

public class BookCategoryFragment extends BaseFragment {

    private final List<String> tabTitles = Arrays.asList("男生", "女生");
    private CategoryFragmentBookCategoryBinding binding;

    private void setTabText(TabLayout.Tab tab, int position) {
        // The position indexes tabTitles directly, so the adapter must supply no more than two
        // pages, or get() throws IndexOutOfBoundsException.
        tab.setText(tabTitles.get(position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CategoryFragmentBookCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be set before attach(), because TabLayoutMediator throws
        // IllegalStateException when attached to a ViewPager2 that has no adapter.
        binding.viewPager.setAdapter(new CategoryFragmentsAdapter(this));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, this::setTabText).attach();
    }

}
