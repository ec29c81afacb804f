/*
 * Shows one channel's categories in a two-column grid, using the gender passed in the arguments.
 * newInstance stores the gender. onCreateView builds the grid and its adapter before onViewCreated
 * starts the request, because the response needs the binding and adapter in place. The request
 * runs on an IO thread and delivers on the main thread, where it replaces the shared categories
 * list that the inner adapter reads. onDestroyView drops any pending request. Tapping a category
 * opens its subcategory screen.
 */
package com.smart.app.jijia.novel.category.level.one;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.CategoryFragmentCategoryListBinding;
import com.smart.app.jijia.JJPelneVel.databinding.CategoryViewItemCategoryBinding;
import com.smart.app.jijia.freenovel.category.level.two.SubcategoryListActivity;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the category tab: the categories of one channel (gender 1 male, 2 female).
 */
public class CategoryListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the gender and onViewCreated reads it back.
     */
    private static final String ARG_GENDER = "gender";

    /**
     * Set in onCreateView and used by the response handler to reach the grid's adapter.
     */
    private CategoryFragmentCategoryListBinding binding;
    /**
     * Shared with the inner adapter, which reads it by position; only the response handler changes
     * it.
     */
    private final List<CategoryBean> categories = new ArrayList<>();
    /**
     * Collects the request so that onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Putting the gender in arguments rather than a field lets it survive when the system
     * recreates the fragment.
     */
    public static CategoryListFragment newInstance(int gender) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GENDER, gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CategoryFragmentCategoryListBinding.inflate(inflater, container, false);
        // Two columns: a page of five categories takes three rows, the last holding one.
        binding.categoryList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.categoryList.setAdapter(new CategoriesAdapter());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was made without newInstance. A missing gender
        // key reads as 0.
        int gender = requireArguments().getInt(ARG_GENDER);
        disposables.add(ApiClient.getInstance().getCategoryList(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // The list is cleared before adding, so a reply replaces the earlier one. A
                    // reply with null data leaves the grid empty.
                    categories.clear();
                    if (resp.data != null) {
                        categories.addAll(resp.data);
                    }
                    binding.categoryList.getAdapter().notifyDataSetChanged();
                }, e -> { }));
    }

    @Override
    public void onDestroyView() {
        // Cancels a reply still in flight so that it cannot touch the binding of the destroyed
        // view. clear, unlike dispose, leaves the container usable when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    private class CategoriesAdapter extends RecyclerView.Adapter<CategoryHolder> {
        @NonNull
        @Override
        public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(CategoryViewItemCategoryBinding.bind(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_view_item_category, parent, false)));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
            CategoryBean category = categories.get(position);
            holder.binding.categoryName.setText(category.className);
            Glide.with(holder.binding.coverImage).load(category.cover)
                    .fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(holder.binding.coverImage);
            // Opens the subcategory list for the category bound to this row.
            holder.itemView.setOnClickListener(v -> SubcategoryListActivity.start(v.getContext(), category));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    private static class CategoryHolder extends RecyclerView.ViewHolder {
        final CategoryViewItemCategoryBinding binding;

        CategoryHolder(CategoryViewItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
