/*
 * Hosts the bookshelf screen: two book lists fed by LiveData from a BookshelfViewModel, plus
 * buttons for search, reading history, a more menu and a jump to the book city. The view is
 * inflated in onCreateView, and the ViewModel is fetched and observed in onViewCreated, which also
 * asks for recommendations. Shelf books are reloaded in onResume, which runs after onViewCreated,
 * so viewModel is set by then.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.smart.app.jijia.JJPelneVel.databinding.FragmentBooksShelfBinding;
import com.smart.app.jijia.novel.bookshelf.BookshelfViewModel;
import com.smart.app.jijia.novel.bookshelf.management.BookshelfManagementActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BookShelfFragment extends BaseFragment {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is returned
     * across view recreation while the fragment lives; it is null until onViewCreated.
     */
    private BookshelfViewModel viewModel;

    /**
     * Inflated again in every onCreateView, which also wires the four buttons again.
     */
    private FragmentBooksShelfBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBooksShelfBinding.inflate(inflater, container, false);
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.historyButton.setOnClickListener(this::openReadingHistory);
        binding.moreButton.setOnClickListener(this::showMoreMenu);
        binding.drawerButton.setOnClickListener(this::onDrawerButtonClick);
        return binding.getRoot();
    }

    /**
     * Reloads shelf books on every resume, so changes made while another screen was in front show
     * up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        viewModel.loadShelfBooks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(BookshelfViewModel.class);
        observeViewModel();
        // Recommendations load once per created view, unlike shelf books, which reload on every
        // resume.
        viewModel.loadRecommended();
    }

    private void updateRecentBooks(List<BookInfoBean> books) {
        binding.recommendBookList.setBooks(books);
    }

    private void updateShelfBooks(List<BookInfoBean> list) {
        binding.shelfBookList.setBooks(list);
    }

    /**
     * Only shows a short toast; no search screen is opened.
     */
    private void onSearchClick(View view) {
        Toast.makeText(getContext(), "搜索", Toast.LENGTH_SHORT).show();
    }

    private void openReadingHistory(View view) {
        startActivity(new Intent(getContext(), ReadingHistoryActivity.class));
    }

    /**
     * Builds a new popup on every click. Reflection finds PopupMenu's private mPopup field and
     * calls setForceShowIcon(true) on it so item icons appear; if the field is null the loop ends,
     * and if any reflective step throws, the stack trace is printed. In both cases the menu still
     * shows, without forced icons.
     */
    private void showMoreMenu(View view) {
        Context context = getContext();

        PopupMenu moreMenu = new PopupMenu(context, view);
        // 通过反射让弹出菜单显示图标
        try {
            for (Field field : moreMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(moreMenu);
                    if (menuPopupHelper == null) {
                        break;
                    }
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        moreMenu.getMenuInflater().inflate(R.menu.bookshelf_more_operation, moreMenu.getMenu());
        moreMenu.show();
        moreMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
    }

    /**
     * Every item opens the management screen; which item was picked is not checked.
     */
    private boolean onMoreMenuItemClick(MenuItem item) {
        startActivity(new Intent(getContext(), BookshelfManagementActivity.class));
        return true;
    }

    private void onDrawerButtonClick(View view) {
        openMainDrawer();
    }

    private void openMainDrawer() {
        // The cast requires the host to be MainActivity; when the fragment is detached,
        // getActivity() gives null and nothing happens.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.jumpToBookCity();
        }
    }

    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so a recreated view does not add a second
        // pair. The callbacks write into the binding that is current at that time.
        viewModel.getRecommendedBooks().observe(getViewLifecycleOwner(), this::updateRecentBooks);
        viewModel.getShelfBooks().observe(getViewLifecycleOwner(), this::updateShelfBooks);
    }
}
