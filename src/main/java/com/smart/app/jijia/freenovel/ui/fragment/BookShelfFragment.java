/*
 * Bookshelf tab: it shows the user's shelf books and a row of recommended books from
 * BookshelfViewModel. Header actions open search, reading history, a more-menu leading to shelf
 * management, and the book city tab of MainActivity. The view model is created and its LiveData
 * observed in onViewCreated, which runs before onResume. onResume then asks the model to reload
 * both lists, so the observers receive fresh data every time the tab comes back. A shelf ad is
 * requested whenever a non-empty shelf list arrives and the ad config has a shelf ad ID.
 */
package com.smart.app.jijia.freenovel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.smart.app.jijia.JJPelneVel.databinding.FragmentBooksShelfBinding;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfViewModel;
import com.smart.app.jijia.freenovel.bookshelf.management.BookshelfManagementActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jijia.freenovel.search.SearchActivity;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.freenovel.utils.DensityUtil;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.AdBaseView;

import app.stats2.Analytics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import app.pelnevel.model.BaseConfigModel;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;

public class BookShelfFragment extends BaseFragment {
    private FragmentBooksShelfBinding binding;
    private BookshelfViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is inflated on every onCreateView, and the click listeners are attached to
        // it here.
        binding = FragmentBooksShelfBinding.inflate(inflater, container, false);
        binding.bookshelfLlSearch.setOnClickListener(v -> onSearchClick(v));
        binding.bookshelfLlHistory.setOnClickListener(v -> onHistoryClick(v));
        binding.bookshelfLlMore.setOnClickListener(v -> showMoreMenu(v));
        binding.bookshelfRlAddBooks.setOnClickListener(v -> onAddBookClick(v));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到书架时刷新数据
        viewModel.loadShelfBooks();
        viewModel.loadRecommendations();
        Analytics.onEvent("bookshelf_show");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to this fragment, so it outlives view recreation while the
        // observers are re-registered on each new view.
        viewModel = new ViewModelProvider(this).get(BookshelfViewModel.class);
        observeData();
    }

    private void openBookstoreTab() {
        Analytics.onEvent("bookshelf_addbook_click");
        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity is null while the fragment is detached; in that case the click is only
        // logged.
        if (mainActivity != null) {
            mainActivity.jumpToBookCity();//跳转书城
        }
    }

    /**
     * 最近推荐-更多书籍
     */
    private void showRecentBooks(List<BookInfoBean> books) {
        // The full list goes to pickRecommendations, and only what it returns is displayed.
        List<BookInfoBean> selected = viewModel.pickRecommendations(books);
        binding.bookshelfLlRecommendedBooks.setBooks(selected);
    }

    private void showBookList(List<BookInfoBean> books) {
        binding.bookshelfBsvBooks.setBooks(books);
        // The ad is requested only for a non-empty shelf. Each such update starts a new request,
        // and the result replaces the container's contents.
        if (books != null && books.size() > 0) {
            loadBookshelfAd();//书架版块广告
        }
    }

    private void showMoreMenu(View anchor) {
        Context context = getContext();
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        // Reflection reaches PopupMenu's private mPopup helper to call setForceShowIcon(true) so
        // menu icons are drawn. Any failure is printed, and the menu still shows without icons.
        try {   // 反射获取 popupMenu类的属性 mPopup 的值
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // If the helper is null, the search stops and the menu shows without forced
                    // icons.
                    if (menuPopupHelper == null) {
                        break;
                    }
                    Class<?> menuPopupHelperCls = Class.forName(menuPopupHelper.getClass().getName());
                    //通过反射设置弹出菜单 强制显示图标
                    Method setForceIcons = menuPopupHelperCls.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.bookshelf_more_operation, popupMenu.getMenu());
        popupMenu.show();
        // 设置菜单项点击监听器
        popupMenu.setOnMenuItemClickListener(item -> onMoreMenuItemClick(item));
    }

    /**
     * Every menu item opens the management screen, whichever item was clicked.
     */
    private boolean onMoreMenuItemClick(MenuItem item) {
        Context context = getContext();
        Intent intent = new Intent(context, BookshelfManagementActivity.class);
        startActivity(intent);
        Analytics.onEvent("bookshelf_manage_click");
        return true;
    }

    private void onSearchClick(View v) {
        Analytics.onEvent("search_box_click", new DataMap().putString("scene", "bookshelf"));
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void onHistoryClick(View v) {
        Intent intent = new Intent(getContext(), ReadingHistoryActivity.class);
        // Tells the history screen that it was opened from the bookshelf.
        intent.putExtra("intent_extral_enter_from", "bookshelf");
        startActivity(intent);
    }

    private void onAddBookClick(View v) {
        openBookstoreTab();
    }

    private void observeData() {
        // Observed with the fragment's view as lifecycle owner, so updates arrive only while it is
        // started.
        viewModel.getRecommendedBooks().observe(getViewLifecycleOwner(), books -> showRecentBooks(books));
        viewModel.getShelfBooks().observe(getViewLifecycleOwner(), books -> showBookList(books));
    }

    private void loadBookshelfAd() {
        // 加载书架广告
        // No ad config yet (not fetched, e.g. offline on first start): no shelf ad.
        com.smart.app.jijia.pelnevel.entity.HomePlateAdConfigBean adConfig = BaseConfigModel.getInstance().getHomePlateAdConfig();
        // A missing config, or a null or empty ID, skips the ad load entirely.
        String bookshelfPlateAdID = adConfig == null ? null : adConfig.getBookshelfPlateAdID();
        if (!TextUtils.isEmpty(bookshelfPlateAdID)) {
            // The ad is requested at full screen width with a height of 0.
            int width = DensityUtil.getScreenWidth(getContext());
            FeedAdWrapper.loadFeedAd(getActivity(), "plateMiddle", width, 0,
                    bookshelfPlateAdID, new FeedAdWrapper.FeedAdListener() {
                        @Override
                        public void onLoadSuccess(List<AdBaseView> adList) {
                            if (adList != null && adList.size() > 0) {
                                FrameLayout.LayoutParams LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                // Old views are removed first so repeated loads do not stack ads
                                // in the container.
                                binding.bookshelfAdContainner.removeAllViews();
                                binding.bookshelfAdContainner.addView(adList.get(0), LayoutParams);
                                binding.bookshelfAdContainner.setVisibility(View.VISIBLE);
                                // When the ad removes itself, the container is hidden so no empty
                                // gap is left.
                                adList.get(0).setFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
                                    @Override
                                    public void onRemoveView() {
                                        binding.bookshelfAdContainner.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // An empty or null result hides the container.
                                binding.bookshelfAdContainner.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onRemoveView(AdBaseView adBaseView) {
                            super.onRemoveView(adBaseView);
                        }
                    });
        }

    }
}
