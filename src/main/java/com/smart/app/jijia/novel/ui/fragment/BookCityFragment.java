/*
 * Hosts the book-city screen: a three-page ViewPager2 of recommended, male and female fragments
 * under a tab strip, plus two entry points to the reading history screen. onCreateView inflates
 * and wires everything once, then reuses the same root view. The starting tab comes from the
 * stored gender preference. onSelected forwards selection to the page currently shown.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.pelnevel.model.GenderPrefModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jijia.JJPelneVel.databinding.FragmentBooksCityBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.Arrays;
import java.util.List;
import com.smart.app.jijia.pelnevel.ui.fragment.BookCityMaleFmaleFragment;
import com.smart.app.jijia.freenovel.ui.fragment.BookCityTuijianFragment;

public class BookCityFragment extends BaseFragment {

    private View rootView;

    private FragmentBooksCityBinding binding;
    /**
     * The page fragments are created together with this object, and createFragment hands them out
     * again, so the pager receives these same three instances. Their order must match tabTitles.
     */
    private List<Fragment> fragments = Arrays.asList(
            new BookCityTuijianFragment(),
            new BookCityMaleFmaleFragment(1),
            new BookCityMaleFmaleFragment(2)
    );

    private List<String> tabTitles = Arrays.asList("推荐", "男生", "女生");

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles.get(position));
                    }
                }
        );
        mediator.attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without animation, so tapping a tab jumps straight to its page
                // instead of sliding through the pages in between.
                binding.viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The stored gender preference, defaulting to 0, is used as a tab index: 0 selects 推荐, 1
        // 男生 and 2 女生. Any value outside 0 to 2 makes getTabAt return null, and select() then
        // throws.
        int tabIndex = GenderPrefModel.getInstance().getGenderOrDefault(0);
        tabLayout.getTabAt(tabIndex).select();
        DebugLogUtil.log("kaiwen", "BookCityFragemnt...." + tabIndex);
    }

    private void setupViewPager() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(getActivity()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Turns off ViewPager2's own state saving, so its current page is not restored from saved
        // state; the tab selection made in setupTabs decides the starting page instead.
        binding.viewPager.setSaveEnabled(false);
        // Runs after the adapter is set, because the mediator's attach() requires an adapter and
        // the tab selection needs the tabs that attach() creates.
        setupTabs();
        binding.historyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ReadingHistoryActivity.class);
                getActivity().startActivity(intent);
            }
        });
        binding.historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ReadingHistoryActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLogUtil.log("kaiwen", "BookCity...onCreateView");
        // The root view and its bindings are built only once. Later calls return the cached view,
        // so the listeners and the mediator are not attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_books_city, container, false);
            binding = FragmentBooksCityBinding.bind(rootView);
            setupViewPager();
        }
        return rootView;
    }

    @Override
    public void onSelected() {
        // The binding is set only in onCreateView, so calling this before the view exists throws
        // NullPointerException. The cast below requires every page fragment to extend
        // BaseFragment, or it throws ClassCastException.
        int current = binding.viewPager.getCurrentItem();
        ((BaseFragment) fragments.get(current)).onSelected();
    }
}
