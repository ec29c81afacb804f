/*
 * Shows a book's chapter list as a screen that slides in. start packs the book info and chapters
 * into the intent, readIntentExtras restores them, and initContent builds a ViewPager2 whose tabs
 * come from the inner adapter. onCreate sets the theme, night mode and status bar colour from the
 * shared SettingsManager. applyTheme tints the tabs and fills the header with the book's cover,
 * name, author and status. The book and chapter list are exposed through getters and written back
 * into the intent on save, and both close paths go through finish, which plays the bottom-out
 * animation.
 */
package com.smart.app.jijia.novel.reader.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jijia.JJPelneVel.databinding.ActivityChapterlistBinding;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.reader.base.MBaseActivity;
import com.smart.app.jijia.novel.reader.view.fragment.ChapterListFragment;
import com.smart.app.jijia.freenovel.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.Arrays;
import java.util.List;

import app.book.ChapterInfo;

import q1.SettingsManager;

import com.smart.app.jijia.freenovel.utils.ListUtils;

import x.EventCenter;

import y1.DarkUtils;
import com.smart.app.jijia.freenovel.utils.StatusBarUtils;

import z1.ThemeUtils;

/**
 * 章节列表.
 */
public class ChapterListActivity extends MBaseActivity<ChapterInfo> {
    private final SettingsManager settings = SettingsManager.getInstance();
    private List<BookChapterBean> chapterList;
    private ActivityChapterlistBinding binding;
    private BookInfoBean bookInfo;


    /**
     * Only this activity's delegate is switched: true forces dark resources and false forces light
     * ones, whatever the system setting is.
     */
    private void setNightMode(boolean isNightMode) {
        int nightMode = isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        getDelegate().setLocalNightMode(nightMode);
    }

    /**
     * 全屏
     */
    private void hideStatusBar() {
        StatusBarUtils.hideStatusBar(this);
        // The fullscreen window flag is added on top of the helper call, and both run again on
        // every window focus change.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 绑定书本信息
     */
    private void bindBookInfo() {
        // Without a book the header keeps its inflated content and no click listeners are set.
        if (this.bookInfo == null) {
            return;
        }
        //属性
        loadCover(binding.ivCover, bookInfo.getCoverUrl());
        binding.tvName.setText(bookInfo.getName());
        binding.tvAuthor.setText(bookInfo.getAuthor());
        binding.tvStatus.setText(bookInfo.getReadableStatus());

        binding.btnBack.setOnClickListener(this::onBackClick);
        // A tap anywhere on the root closes the screen just like the back button, and both go
        // through finish and its exit animation.
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRootClick(View view) {
        finish();
    }

    /**
     * TabLayoutMediator calls this once per page position, and validateLists keeps one title per
     * fragment, so pos is within the title list.
     */
    private static void bindTabTitle(TabFragmentPageAdapter adapter, TabLayout.Tab tab, int pos) {
        tab.setText(adapter.getTitles().get(pos));
    }

    private void loadCover(ImageView view, String url) {
        // The rounded-corner transform of radius 3 applies to both the default cover and the
        // loaded image.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this, 3)); //圆角显示
        // A null or empty URL shows the default cover directly, and a URL that fails to load falls
        // back to the same drawable through error().
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).load(R.drawable.img_fengmian).apply(options).into(view);
        } else {
            Glide.with(this).load(url).error(R.drawable.img_fengmian).apply(options).into(view);
        }
    }

    private void applyStatusBarTheme(boolean isNightMode) {
        //不透明颜色
        int colorId = isNightMode ? R.color.black : R.color.white;
        // Night mode gives an opaque black bar and day mode a white one; the same colour goes to
        // the light-status-bar helper.
        int color = getResources().getColor(colorId);
        StatusBarUtils.setStatusBarColor(this, color);
        StatusBarUtils.setLightStatusBar(this, color, false, false);
    }

    /**
     * The chapters are passed as an ArrayList, the type Intent needs for a parcelable list extra;
     * the keys "bookInfo" and "chapterList" must match those used in readIntentExtras and
     * onSaveInstanceState.
     */
    public static void start(Activity activity, BookInfoBean bookInfo, List<BookChapterBean> chapterList) {
        activity.startActivity(new Intent(activity, ChapterListActivity.class)
                .putExtra("bookInfo", bookInfo)
                .putExtra("chapterList", ListUtils.toArrayList(chapterList))
        );
    }

    @Override
    protected void readIntentExtras() {
        // A field stays null if its extra is absent; bindBookInfo then skips the header and the
        // getters return null.
        Intent intent = getIntent();
        if (intent != null) {
            bookInfo = intent.getParcelableExtra("bookInfo");
            chapterList = intent.getParcelableArrayListExtra("chapterList");
        }
    }

    @Override
    protected void initContent() {
        getWindow().getDecorView().setBackgroundColor(ThemeUtils.getBackgroundColor(this));

        // binding is assigned here and read later by applyTheme, so applyTheme must not run before
        // this method.
        binding = ActivityChapterlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TabFragmentPageAdapter adapter = new TabFragmentPageAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(3);

        // attach keeps tab selection and page swipes in sync and asks bindTabTitle for each tab's
        // text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> bindTabTitle(adapter, tab, position)).attach();
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public List<BookChapterBean> getChapterList() {
        return chapterList;
    }

    @Override
    public void finish() {
        super.finish();
        // The first argument, 0, gives the screen underneath no enter animation, while this one
        // leaves with the bottom-out animation.
        overridePendingTransition(0, R.anim.anim_readbook_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //滑入动画
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The content-transitions feature requested just above must be requested before any
        // content is added to the window, so it and the Slide enter transition come before
        // super.onCreate.
        getWindow().setEnterTransition(new Slide());

        setThemeMode(settings.getThemeMode());

        // The night flag is read once and reused for the status bar after super.onCreate, so the
        // two settings agree.
        final boolean isNightMode = settings.isNightMode();
        setNightMode(isNightMode);

        super.onCreate(savedInstanceState);

        applyStatusBarTheme(isNightMode);

        // This registration is paired with the unregister in onDestroy.
        EventCenter.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no book was loaded; otherwise the data goes into the launching
        // intent rather than outState, for readIntentExtras to read back from getIntent.
        if (this.bookInfo == null) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("bookInfo", bookInfo)
                    .putExtra("chapterList", ListUtils.toArrayList(chapterList));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is applied again on every focus change, whether focus is gained or lost.
        hideStatusBar();
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getIndicatorColor(this));
        // Unselected tab text is black when the primary colour is dark and white otherwise, and
        // selected text uses the indicator colour.
        binding.tabLayout.setTabTextColors(
                DarkUtils.isDark(ThemeUtils.getPrimaryColor(this)) ? Color.BLACK : Color.WHITE,
                ThemeUtils.getIndicatorColor(this));

        // The header is filled here, so it is redrawn each time the theme is applied.
        bindBookInfo();
    }

    @Override
    protected ChapterInfo createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Serves a fixed set of pages built once per adapter; as an inner class it uses the activity's
     * getString for the titles.
     */
    public class TabFragmentPageAdapter extends FragmentStateAdapter {
        /**
         * Field initializers run before the constructor body, so both lists already exist when
         * validateLists checks them.
         */
        private final List<Fragment> fragments = createFragments();
        private final List<String> titles = createTitles();

        public TabFragmentPageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            validateLists();
        }

        private void validateLists() {
            // Throws unless both lists are present and the same size, so every tab position has
            // both a fragment and a title.
            if (fragments == null || titles == null) {
                throw new IllegalArgumentException("fragmentList or titleList doesn't have null");
            }
            if (fragments.size() != titles.size()) {
                throw new IllegalArgumentException("fragment and title size must equal");
            }
        }

        List<Fragment> createFragments() {
            return Arrays.asList(
                    new ChapterListFragment()
            );
        }

        List<String> createTitles() {
            return Arrays.asList(getString(R.string.chapter_list));
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same pre-built instance for a position instead of creating a new
            // fragment.
            return fragments.get(position);
        }

        public List<String> getTitles() {
            return this.titles;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
