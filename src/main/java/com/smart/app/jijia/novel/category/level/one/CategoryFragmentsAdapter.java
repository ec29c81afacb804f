package com.smart.app.jijia.novel.category.level.one;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of the category tab, in the order of its tab titles: male (1), then female (2).
 */
public class CategoryFragmentsAdapter extends FragmentStateAdapter {
    /**
     * The position of a page indexes this array, so its order must match the tab titles. Its
     * length is the page count.
     */
    private static final int[] GENDERS = {1, 2};

    public CategoryFragmentsAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is gender 1 and position 1 is gender 2.
        return CategoryListFragment.newInstance(GENDERS[position]);
    }

    @Override
    public int getItemCount() {
        return GENDERS.length;
    }
}
