/*
 * Runs the app's main screen. The flow starts with the privacy consent dialog, then an optional
 * gender picker, then either a minors-mode placeholder or a four-page pager driven by a custom tab
 * bar. setupMainFlow checks permissions first: if it asks for any, the rest of startup waits in
 * pendingPermissionTask until onRequestPermissionsResult runs it; otherwise that work runs at
 * once, after possibly queuing a splash ad. Ads, dialogs and the upgrade check are queued as
 * PendingTask objects on UITaskManager, which is told of each resume and pause. Timestamps in
 * AppPrefs throttle the permission request, upgrade check, rating prompt and home interstitial ad.
 */
package com.smart.app.jijia.freenovel.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.JJPelneVel.databinding.ActivityMainBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.freenovel.ad.InterstitialAdWrapper;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.pelnevel.minors.MinorsModeManager;
import com.smart.app.jijia.pelnevel.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.freenovel.ui.actmsg.PendingTask;
import com.smart.app.jijia.freenovel.ui.actmsg.UITaskManager;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;
import com.smart.app.jijia.novel.ui.fragment.BookCategoryFragment;
import com.smart.app.jijia.novel.ui.fragment.BookCityFragment;
import com.smart.app.jijia.freenovel.ui.fragment.BookShelfFragment;
import com.smart.app.jijia.novel.ui.fragment.MyFragment;
import com.smart.app.jijia.freenovel.utils.DateFormats;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.NetworkUtil;
import com.smart.app.jijia.freenovel.utils.ActionStub;
import com.smart.app.jijia.freenovel.utils.AliveDaysUtils;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.console.ConsoleLog;
import com.evbeto.appupgrade.impl.MyUpgrade;

import listener.ClickListener;
import common.NotificationGuide;

import gender.GenderDialog;

import app.pelnevel.model.BaseConfigModel;
import app.pelnevel.model.GenderPrefModel;

import support.AppPrefs;
import support.MarketLauncher;
import support.OceanEngineSdk;
import support.ParamRunnable;
import support.PrivacyDialogs;
import support.Prefs;
import support.UmengSdk;

import app.stats2.Analytics;
import stats.DbErrorHandler;
import app.stats2.ReadTimeTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainActivity extends AbsSplashAdActivity implements View.OnClickListener{
    private static final String TAG = "MainActivity";
    /**
     * Set by the first back press and cleared 2000 ms later by a runnable posted on mainHandler;
     * onBackPressed only finishes while it is true.
     */
    private boolean backPressedOnce = false;    // 再按一次退出
    /**
     * Carries only the back-press reset runnable, whose callbacks are cleared on exit and in
     * onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true only inside the privacy callback's onResult, so before consent
     * checkPerRecommendStatus, onNewIntent's splash and the resume-time interstitial all do
     * nothing.
     */
    private boolean mAuthSuccess = false;
    /**
     * Holds the accepted value from the same callback; setupMainFlow receives that value directly
     * as hasAuth.
     */
    private boolean authAccepted = false;
    /**
     * Set in onStop and read then reset in onResume, so only the first resume after a stop counts
     * as a return from background.
     */
    private boolean resumedFromBackground = false;
    /**
     * Slot 0 is 1 after the user chose to open notification settings from the guide dialog, and
     * slot 1 holds the count that callback passed; onResume reports both and resets slot 0.
     */
    private int[] notificationResult = new int[2];
    /**
     * True when checkPermission attempted a request; the splash ad is then skipped and the rest of
     * startup is deferred.
     */
    private boolean permissionChecked = false;
    /**
     * Remainder of startup waiting on the permission answer; onRequestPermissionsResult runs it at
     * most once and then nulls it.
     */
    private Runnable pendingPermissionTask;
    /**
     * Replaced in onCreate and onNewIntent; setupMainFlow reads showSplashAd from it, which works
     * because onCreate parses the intent before showing the privacy dialog.
     */
    private IntentParams intentParams;
    @Nullable
    private View permissionTipView;
    /**
     * Passed with every permission request and matched in onRequestPermissionsResult to find its
     * answer.
     */
    private static int permissionRequestCode = 1001;

    // 申请权限列表
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Inflated in onCreate; its root also hosts the minors header, permission tips, splash ad and
     * debug console added later.
     */
    private ActivityMainBinding binding;

    /**
     * Queues the home interstitial as a task limited to MainActivity, with numeric argument 3
     * (splash uses 1, dialogs and upgrade use 4); finish() is called right after the load starts,
     * without waiting for the ad.
     */
    private void scheduleHomeInterstitialAd() {
                UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showHomeInterstitialAd", true, 3, new Class[]{MainActivity.class}) {
                    @Override
                    protected void call(@NonNull MainActivity activity) {
                        showHomeInterstitialAd();
                        finish();
                    }
                });

    }

    /**
     * Launch parameters taken from an intent; showSplashAd defaults to true, so a null intent or a
     * missing extra still allows the splash.
     */
    private static class IntentParams {
        String uriAuthority;
        String queryFrom;
        String uriPath;
        boolean showSplashAd = true;

        /**
         * Used only in log output.
         */
        @Override
        public String toString() {
            return "IntentParams{" +
                    "uriAuthority='" + uriAuthority + '\'' +
                    ", queryFrom='" + queryFrom + '\'' +
                    ", uriPath='" + uriPath + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    '}';
        }
    }

    //tabLayout
    private static final int[] STATE_NOT_SELECTED = new int[]{-android.R.attr.state_selected};
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    /**
     * Starts false and is copied from the recommend-switch preference by checkPerRecommendStatus.
     */
    private boolean lastRecommendSwitch;
    public static final String[] tabKeys = new String[]{"tuijian", "shucheng", "bookshelf"};

    public static int defaultTabIndex = 2;

    /**
     * Four slots whose size sets the pager's item count; createFragment overwrites each slot with
     * the page it builds, and onTabReselected reads slot 1 as a BaseFragment.
     */
    private List<Fragment> fragments = Arrays.asList(new BookShelfFragment(), new BookCityFragment(),
            new BookCategoryFragment(), new MyFragment());

    /**
     * Indexed by tab id, which setupTabs sets equal to the tab position, so order must match
     * tabTitles.
     */
    private List<Integer> unselectedTabIcons = Arrays.asList(
            R.drawable.tab_shelf, R.drawable.tab_allbook,
            R.drawable.tab_category, R.drawable.tab_mine);
    /**
     * Same order as unselectedTabIcons; used when a tab becomes selected.
     */
    private List<Integer> selectedTabIcons = Arrays.asList(
            R.drawable.tab_shelf_slected, R.drawable.tab_allbook_slected,
            R.drawable.tab_category_slected, R.drawable.tab_mine_slected);

    /**
     * Shown on the tabs and also sent as the "position" value of the tab_click event.
     */
    private List<String> tabTitles = Arrays.asList("书架", "书城", "分类", "我的");


    /**
     * Has no body; the tab views use their own click listeners.
     */
    @Override
    public void onClick(View v){
    }

    /**
     * Queues at most one follow-up per call, in priority order: notification guide, then rating
     * prompt, then upgrade check; an earlier hit returns before the later ones are considered.
     */
    private void checkOtherPendingTask() {
        boolean needJump = NotificationGuide.shouldGuide(this);
        DebugLogUtil.logFormat(TAG, "checkOtherPendingTask 引导用户打开通知权限[%s]", needJump);
        if (needJump) {
            showNotificationSettingsDialog();
            return;
        }

        boolean needTipsPositiveComment = checkPositiveComment();
        DebugLogUtil.logFormat(TAG, "checkOtherPendingTask check五星好评[%s]", needTipsPositiveComment);
        if (needTipsPositiveComment) {
            showPositiveCommentDialog();
            return;
        }

        // Always queued when neither dialog applies; checkUpgrade's own day, age and network
        // checks decide whether anything actually happens.
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("checkUpgrade", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                MainActivity.this.checkUpgrade();
                finish();
            }
        });

    }

    /**
     * Runs only after consent and outside minors mode, and reads the switch with a default of
     * true. Its only effect is to copy a changed value into lastRecommendSwitch.
     */
    private void checkPerRecommendStatus() {
        DebugLogUtil.logFormat(TAG, "checkPerRecommendStatus mAuthSuccess[%s]", mAuthSuccess);
        if (!mAuthSuccess) return;
        if (MinorsModeManager.getInstance().isMinorsMode()) return;
        boolean curStatus = AppPrefs.getBoolean3("persion_recommend_switch", true);
        DebugLogUtil.logFormat(TAG, "checkPerRecommendStatus cur[%s], last[%s]", curStatus, lastRecommendSwitch);
        if (lastRecommendSwitch != curStatus) {
            this.lastRecommendSwitch = curStatus;
        }
    }

    /**
     * Returns true once it has attempted a permission request, telling setupMainFlow to defer the
     * rest of startup; false means nothing was asked and startup continues at once.
     */
    private boolean checkPermission() {
        int aliveDays = AliveDaysUtils.getAliveDays();
        int sdkInt = Build.VERSION.SDK_INT;
        DebugLogUtil.log(TAG, "checkPermission start VERSION.SDK_INT:" + sdkInt + ", aliveDays:" + aliveDays);

        // For three listed channel values, requests are skipped on the first alive day when
        // ActionStub reports restricted or not enabled, and on the days listed below.
        String brand = MyApplication.getChannel();
        if ("vivo".equals(brand) || "xiaomi".equals(brand) || "huawei".equals(brand)) {
            if (aliveDays == 1 && (ActionStub.isRestricted() || !ActionStub.isEnabled())) {
                return false;
            }
            // Today is formatted with the shared DAY formatter and compared against fixed day
            // strings; a match returns false before any permission is checked.
            String dateStr = DateFormats.DAY.get().format(new Date());
            DebugLogUtil.log(TAG, "checkPermission dateStr:" + dateStr);
            if ("2022-10-27".equals(dateStr)
                    || "2022-10-28".equals(dateStr)) {
                return false;
            }
        }

        boolean isAdd = false;
        ArrayList<String> permissions = new ArrayList<>();
        // Phone state is requested only on API 23 through 28 (M to P inclusive).
        if (sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.P) {
            boolean phoneStateGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            DebugLogUtil.log(TAG, "checkPermission READ_PHONE_STATE granted:" + phoneStateGranted);
            if (!phoneStateGranted) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        // Only the write permission is checked, but both storage permissions are requested
        // together, and only when aliveDays is above 1, so the first alive day never asks for
        // storage.
        boolean storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        DebugLogUtil.log(TAG, "checkPermission WRITE_EXTERNAL_STORAGE granted:" + storageGranted);
        if (!storageGranted && aliveDays > 1) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            long curTime = System.currentTimeMillis();
            long lastReqTime = AppPrefs.getLong3("last_req_permissions_time", 0L);
            // The window is 1000*60*60*24*2 = 172,800,000 ms, two days, which still fits in an
            // int. With the default of 0 the difference is the whole current epoch time, so the
            // first check passes; abs lets a clock set back more than two days also pass.
            if (Math.abs(curTime - lastReqTime) > 1000 * 60 * 60 * 24 * 2) {
                String[] strPermissions = new String[permissions.size()];
                permissions.toArray(strPermissions);

                DebugLogUtil.log(TAG, "checkPermission requestPermissions permissions:" + strPermissions);
                // If the request throws ActivityNotFoundException, isAdd stays false and no tip is
                // shown, yet the timestamp is still saved and true is returned.
                try {
                    ActivityCompat.requestPermissions(this, strPermissions, permissionRequestCode);
                    isAdd = true;
                } catch (ActivityNotFoundException e) {
                }

                // The time is saved before the answer arrives, so the two-day window starts from
                // the attempt.
                AppPrefs.putLong3("last_req_permissions_time", curTime);
                DebugLogUtil.log(TAG, "checkPermission end");
                if (isAdd) {
                    showPermissionTips();
                }

                return true;
            }
        }
        return false;
    }

    /**
     * True only when the channel has a market handler, aliveDays is at least 10, no rating-prompt
     * time is stored (-1) and the handler reports support. Either dialog button stores a time,
     * after which this returns false. lastTime is only read when aliveDays reaches 10, so the log
     * shows -1 below that.
     */
    private boolean checkPositiveComment() {
        MarketLauncher.MarketHandler marketHandler = MarketLauncher.forBrand(MyApplication.getChannel());
        // 小于10天 不做打开评论
        if(marketHandler != null){
            boolean supportMarketVersion = false;
            int aliveDays = AliveDaysUtils.getAliveDays();
            long lastTime = -1;
            if (aliveDays >= 10
                    && (lastTime = AppPrefs.getLong3("last_guide_jump_market_time", -1L)) == -1L) {
                supportMarketVersion = marketHandler.isSupported(this);
                if (supportMarketVersion) {
                    return true;
                }
            }

            DebugLogUtil.log(TAG, "checkPositiveComment aliveDays:" + aliveDays + ", lastTime:" + lastTime
                    + ", supportMarketVersion:" + supportMarketVersion);
        }
        return false;
    }

    /**
     * Runs the upgrade check when aliveDays is above 2 and more than 86,400,000 ms (one day) have
     * passed. The time is stored only when the network is available, so an offline attempt does
     * not use up the day. For example, lastTime 0 on day 3 with network triggers a check.
     */
    private boolean checkUpgrade() {
        long lastTime = AppPrefs.getLong3("last_check_upgrade_time", 0L);
        long curTime = System.currentTimeMillis();
        int aliveDays = AliveDaysUtils.getAliveDays();
        DebugLogUtil.log(TAG, "checkUpgrade lastTime:" + lastTime + ", curTime:" + curTime + ", aliveDays:" + aliveDays);
        if (aliveDays > 2 && Math.abs(curTime - lastTime) > 24 * 60 * 60 * 1000) {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this.getApplicationContext());
            DebugLogUtil.log(TAG, "checkUpgrade isNetworkAvailable:" + isNetworkAvailable);
            if (isNetworkAvailable) {
                MyUpgrade.getInstance().init(this);
                MyUpgrade.getInstance().setIsIncUpgrade(true);
                MyUpgrade.getInstance().setChannel(MyApplication.getChannel());
                // Both ABIs are passed as one comma-separated string.
                MyUpgrade.getInstance().setAbi("armeabi-v7a,arm64-v8a");
                MyUpgrade.getInstance().checVersion();

                AppPrefs.putLong3("last_check_upgrade_time", curTime);
                return true;
            }
        }

        return false;
    }

    /**
     * Detaches the tip overlay from the root once the permission answer arrives.
     */
    private void removePermissionTips() {
        if (permissionTipView != null) {
            binding.getRoot().removeView(permissionTipView);
        }
    }

    /**
     * hasAuth is the accepted flag from the privacy callback. Order: build the UI, notify
     * UITaskManager, check permissions, then either defer the rest or run it now.
     */
    private void setupMainFlow(boolean hasAuth){
            boolean minorsMode = MinorsModeManager.getInstance().isMinorsMode();
            if (minorsMode) {
                showMinorsModeView();
            } else {
                setupViewPager();
            }
            UmengSdk.prepareActivity(this);
            UITaskManager.getInstance().onActivityResume(this);
            // 先请求权限，再显示开屏广告，最后执行其他任务
            this.permissionChecked = false;
            // On API 23 and above the check always runs; below that it runs only when hasAuth is
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || !hasAuth) {
                this.permissionChecked = checkPermission();
            }
            DebugLogUtil.log(TAG, "MainActivity.onCreate checkPermission:"
                    + permissionChecked + ", first:" + hasAuth
                    + ", Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            // 跳转参数中没有指定是否显示开屏，才需要显示
            boolean needShowSplash = !hasAuth && intentParams.showSplashAd && !permissionChecked && !minorsMode;

            if (permissionChecked) {
                // Same steps as the immediate branch except the splash, which is never shown after
                // a permission prompt.
                this.pendingPermissionTask = new Runnable() {
                    @Override
                    public void run() {
                        DbErrorHandler.getInstance().start();
                        if(!hasAuth) {
                            MainActivity.this.onSplashFinished();
                        }
                        if(hasAuth){
                            scheduleHomeInterstitialAd();
                        }
                        checkOtherPendingTask();
                    }
                };
            } else {
                if(needShowSplash) {
                    // Only queues the splash task, so the steps below run right away rather than
                    // after the ad.
                    showSplashAd("onCreate");
                }
                DbErrorHandler.getInstance().start();
                // onSplashFinished and scheduleHomeInterstitialAd depend on opposite values of
                // hasAuth, so exactly one of them runs.
                if(!hasAuth) {
                    onSplashFinished();
                }
                if(hasAuth){
                    scheduleHomeInterstitialAd();
                }
                checkOtherPendingTask();
            }
    }


    /**
     * The mediator builds a custom view for each tab and sets the tab id to its position; the icon
     * lists are indexed by that id.
     */
    private void setupTabs() {
        TabLayout tabLayout= binding.tabLayout;
        new TabLayoutMediator(tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View tabView = getLayoutInflater().inflate(R.layout.tab_item_view, null);
                ImageView icon = tabView.findViewById(R.id.image);
                icon.setBackgroundResource(unselectedTabIcons.get(position));
                TextView title = tabView.findViewById(R.id.text);
                title.setText(tabTitles.get(position));
                // The custom view consumes clicks itself, so it selects the tab explicitly and
                // logs tab_click with the tab's title.
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLogUtil.log("jiating", "tabClick...." + position);
                        binding.tabLayout.selectTab(tab);
                        Analytics.onEvent(MyApplication.getInstance(), "tab_click", new DataMap().putString("position", tabTitles.get(position)));
                    }
                });
                tab.setCustomView(tabView);
                tab.setId(position);
            }
        }).attach();

        // Registered after attach, so the mediator's initial selection is not styled here; that is
        // why setupTabs styles the starting tab by hand.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(selectedTabIcons.get((Integer) tab.getId()));
                updateTabSelected(tab);
				// Moves to the page without animation; swiping is disabled, so tab clicks are the
				// user's way to change pages.
				binding.viewPager.setCurrentItem(tab.getPosition(), false);
                DebugLogUtil.log("jiating", "onTabSelected..tab"  + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                DebugLogUtil.log("jiating", "onTabReselected..tab"  + tab.getPosition());
                // Only the book city page at position 1 gets onSelected when its tab is tapped
                // again.
                if(tab.getPosition() == 1) {
                    ((BaseFragment) fragments.get(tab.getPosition())).onSelected();
                }
            }
        });
        // Starts on the shelf (0) when add_shelf_have_read is set, otherwise on book city (1).
        // Selecting tab 0, already selected after attach, reports a reselect rather than a
        // selection, so updateTabSelected styles it explicitly.
        TabLayout.Tab selectTab;
		if (Prefs.getBoolean2("add_shelf_have_read", false)) {
            selectTab = tabLayout.getTabAt(0);
        } else {
            selectTab = tabLayout.getTabAt(1);
        }
        selectTab.select();
        updateTabSelected(selectTab);
    }


    /**
     * Finds the first RecyclerView inside ViewPager2 and gives it a fixed literal id; the lint
     * suppression covers using a literal where a resource id is expected.
     */
    @SuppressLint("ResourceType")
    private void setupViewPager() {
        ViewGroup viewGroup = binding.viewPager;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof RecyclerView) {
                // 给 ViewPager2 内部的 RecyclerView 设置固定 id
                childAt.setId(99999999);
                break;
            }
        }
        // The adapter makes a new Fragment each time the pager (re)creates a page and keeps the
        // latest in the list, whose positions must line up with tabTitles and both icon lists.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0, 1 and 2 map to shelf, book city and category; any other position
                // gets MyFragment.
                Fragment fragment = position == 0 ? new BookShelfFragment() : position == 1 ? new BookCityFragment()
                        : position == 2 ? new BookCategoryFragment() : new MyFragment();
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // The callback only forwards to super and adds no behaviour.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // Disable state saving and user swiping on the pager
        binding.viewPager.setSaveEnabled(false);
        // With swiping off, pages change only through tabs and the jump methods. setupTabs runs
        // last because the mediator needs the adapter already set.
        binding.viewPager.setUserInputEnabled(false);
        setupTabs();

    }

    /**
     * Reads the "from" query value, path and authority from the data URI when present. The
     * showSplashAd extra defaults to true; skipShowSplash is not read.
     */
    private IntentParams parseIntent(@Nullable Intent intent, boolean skipShowSplash) {
        DebugLogUtil.log(TAG, "parseIntent" + intent);
        IntentParams params = new IntentParams();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                params.queryFrom = data.getQueryParameter("from");
                params.uriPath = data.getPath();
                params.uriAuthority = data.getAuthority();
            }
            params.showSplashAd = intent.getBooleanExtra("showSplashAd", true);
        }
        return params;
    }

    /**
     * Has no body; setupMainFlow calls it only when the consent flag is false.
     */
    private void onSplashFinished() {
    }

    /**
     * Inflates the header directly into the root, then looks its views up from there.
     * Integer.MAX_VALUE as the radius makes the quit button fully rounded.
     */
    private void showMinorsModeView() {
        LayoutInflater.from(this).inflate(R.layout.minors_mode_header, binding.getRoot(), true);
        View minorsModeView = binding.getRoot().findViewById(R.id.minorsModeView);
        ErrorPageView errorPageView = minorsModeView.findViewById(R.id.errorPage);
        errorPageView.setBackgroundColor(Color.parseColor("#ffffff"));
        errorPageView.showError("正在寻找适合青少年的内容", R.drawable.teenmode_img_nocontent, null);
        View quitMinorsModeView = minorsModeView.findViewById(R.id.btnQuitMinorsMode);
        ViewUtils.setGradientDrawable(quitMinorsModeView, Integer.MAX_VALUE, Color.parseColor("#e6e6e6"), Color.WHITE, Color.WHITE);
        quitMinorsModeView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                QuitMinorsModeActivity.start(MainActivity.this);
                ReadTimeTracker.reportMinorsBtnClick("quit_minors_mode");
            }
        });
    }

    /*
     * @return true: 已开始加载
     */
    private boolean showHomeInterstitialAd() {
        // Returns true once loading has started and false when throttled; a stored time of 0 means
        // the ad has never been shown.
        long interAdClosedTime = AppPrefs.getLong3("last_show_home_inter_ad_time", 0);
        long curTime = System.currentTimeMillis();
        long dvalue = Math.abs(interAdClosedTime - curTime);
        // No config yet (first start, not fetched): treated as a disabled ad (-1).
        com.smart.app.jijia.pelnevel.entity.JJConfigDataBean config = BaseConfigModel.getInstance().getBaseConfig();
        // A missing config gives interval -1, which blocks loading just like a negative configured
        // value.
        long interval = config == null ? -1 : config.getHomeInterAdShowInterval();
        // interval is compared directly with a millisecond difference. Example: interval 600000
        // and last exposure 300000 ms ago is not loaded; with a stored 0 it loads whenever
        // interval is 0 or more.
        boolean isLoadAd = interval >= 0 && (interAdClosedTime == 0 || dvalue > interval);
        DebugLogUtil.logFormat(TAG, "showHomeInterstitialAd canLoad[%s], lastShowTime[%d]-curTime[%d]=[%d], interval[%d]",
                isLoadAd, interAdClosedTime, curTime, dvalue, interval);
        ConsoleLog.println("[首页插屏]是否允许加载[%s] dt[%d]", isLoadAd, dvalue);
        if (!isLoadAd) {
            return false;
        }
        // B964 is the same position id that onDestroy releases.
        InterstitialAdWrapper.load(this, "home_inter_ad", "B964", new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
            @Override
            public void onADExposure() {
                DebugLogUtil.log(TAG, "showHomeInterstitialAd.onADExposure");
                // The time is stored on exposure, not on load, so the interval counts from when
                // the ad was actually shown.
                AppPrefs.putLong3("last_show_home_inter_ad_time", System.currentTimeMillis());
                ConsoleLog.println("[首页插屏]" + "onADExposure");
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                ConsoleLog.println("[首页插屏]" + "onAdLoaded");
            }
        });

        return true;
    }

    private void showNotificationSettingsDialog() {
        // The dialog is shown only when the task manager runs the task; finish() is called from
        // each callback, after the user answers.
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showNotificationSettingsDialog", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                NotificationGuide.showDialog(MainActivity.this, new NotificationGuide.Callback() {
                    @Override
                    public void onOpenSettings(int currentTimes) {
                        // Lets onResume report the settings result when the user comes back from
                        // the system settings screen.
                        notificationResult[0] = 1;
                        notificationResult[1] = currentTimes;
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }
        });

    }

    private void showPositiveCommentDialog() {
        // The handler and alive days are read again when the task runs, and the dialog cannot be
        // cancelled, so one of the two buttons ends it.
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showPositiveCommentDialog", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                MarketLauncher.MarketHandler marketHandler = MarketLauncher.forBrand(MyApplication.getChannel());
                int aliveDays = AliveDaysUtils.getAliveDays();
                new CustomDialog.Builder(activity)
                        .setMessage("如果觉得我还不错，给个好评吧^_^")
                        .setPositiveButton("5星好评", (dialog, which) -> {
                            dialog.dismiss();
                            // Both buttons store the time, which is what stops
                            // checkPositiveComment from prompting again.
                            AppPrefs.putLong3("last_guide_jump_market_time", System.currentTimeMillis());
                            marketHandler.launchComment(MainActivity.this);
                            Analytics.onEvent(MainActivity.this.getApplicationContext(), "show_comment_dialog"
                                    , DataMap.create()
                                            .putString("which", "positive")
                                            .putInt("aliveDays", aliveDays)
                                            .putString("appChannel", MyApplication.getChannel())
                            );
                            finish();
                        })
                        .setNegativeButton("以后再说", (dialog, which) -> {
                            dialog.dismiss();
                            AppPrefs.putLong3("last_guide_jump_market_time", System.currentTimeMillis());
                            Analytics.onEvent(MainActivity.this.getApplicationContext(), "show_comment_dialog"
                                    , DataMap.create()
                                            .putString("which", "negative")
                                            .putInt("aliveDays", aliveDays)
                                            .putString("appChannel", MyApplication.getChannel())
                            );
                            finish();
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Inflates only when no tip view is held; inflate with attach true returns the root, so
     * findViewById locates reqPer inside it.
     */
    private void showPermissionTips() {
        if (permissionTipView == null) {
            permissionTipView = LayoutInflater.from(MainActivity.this).inflate(R.layout.req_permission_tips, binding.getRoot(), true)
                    .findViewById(R.id.reqPer);
        }
    }

    /**
     * Queues the splash with numeric argument 1 and calls the inherited three-argument
     * showSplashAd with the root as container; finish() is called from the ad's completion
     * callback.
     */
    private void showSplashAd(final String reason) {
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showSplashAd", true, 1, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                MainActivity.this.showSplashAd(reason, MainActivity.this.binding.getRoot(), new ParamRunnable<Void>() {
                    @Override
                    public void call(@Nullable Void arg) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Uses the tab id as the icon index and switches the title to the primary colour.
     */
    private void updateTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            ImageView icon = tabView.findViewById(R.id.image);
            icon.setBackgroundResource(selectedTabIcons.get((Integer) tab.getId()));
            TextView title = tabView.findViewById(R.id.text);
            title.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Mirror of updateTabSelected, restoring the unselected icon and the tab item colour.
     */
    private void updateTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            ImageView icon = tabView.findViewById(R.id.image);
            icon.setBackgroundResource(unselectedTabIcons.get((Integer) tab.getId()));
            TextView title = tabView.findViewById(R.id.text);
            title.setTextColor(getResources().getColor(R.color.color_tab_item));
        }
    }

    public void jumpToBookCategory(){
        DebugLogUtil.logFormat(TAG, "jumpToBooksCity pageCount[%d]", binding.viewPager.getAdapter().getItemCount());
		// Page 2 is the category page; TabLayoutMediator updates the tab selection from the page
		// change.
		binding.viewPager.setCurrentItem(2, false);
    }

    public void jumpToBookCity() {
        DebugLogUtil.logFormat(TAG, "jumpToBooksCity pageCount[%d]", binding.viewPager.getAdapter().getItemCount());
		// Page 1 is the book city page, moved to without animation.
		binding.viewPager.setCurrentItem(1,false);
    }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // The upgrade singleton sees every key event first; when it reports the event
            // consumed, the activity does not handle it.
            if (MyUpgrade.getInstance().dispatchKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onBackPressed() {
            // Two presses within 2000 ms exit; a single press shows a toast and arms the flag.
            if (backPressedOnce) {
                // Drops the pending reset before finishing so it does not run after exit.
                mainHandler.removeCallbacksAndMessages(null);
                finish();
            } else {
                Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            DebugLogUtil.log(TAG, "MainActivity.onConfigurationChanged newConfig:" + newConfig);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Status bar styling happens before content is set.
            setTransparentStatusBar();
            setLightStatusBar(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 禁用掉 auto fill
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
            // Parsed before the layout and the privacy dialog because setupMainFlow, reached from
            // the callback, reads intentParams.
            intentParams = parseIntent(getIntent(), false);
            DebugLogUtil.logFormat(TAG, "MainActivity.onCreate {%s} %s", Integer.toHexString(System.identityHashCode(this)), intentParams);
            this.binding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // On consent the flags are set, SDKs and config are initialised, then the gender
            // dialog runs when no gender is stored (-1); setupMainFlow runs only after a gender is
            // selected or if one is already stored.
            PrivacyDialogs.show(this, new PrivacyDialogs.AuthCallback() {
                @Override
                public void onResult(boolean accepted) {
                    DebugLogUtil.log(TAG, "onAuthSuccess");
                    mAuthSuccess = true;
                    authAccepted = accepted;
                    MyApplication.getInstance().initAdSdk();
                    GenderPrefModel.getInstance().init();
                    OceanEngineSdk.init(getApplicationContext(), MainActivity.this);
                    BaseConfigModel.getInstance().refresh();
                    if(GenderPrefModel.getInstance().getGender() == -1){
                        GenderDialog dialog = new GenderDialog(MainActivity.this);
                        dialog.show(binding.getRoot(), false, new GenderDialog.OnSelectedListener() {
                            @Override
                            public void onSelected() {
                                setupMainFlow(accepted);
                                dialog.dismiss();
                            }
                        });
                    }else {
                        setupMainFlow(accepted);
                    }
                }

                @Override
                public void onDecline(String agreementKey) {
                    // Declining the agreement closes the activity, so no UI is built.
                    MainActivity.this.finish();
                }
            });
            // Logged on every creation, whatever the consent outcome.
            Analytics.onEvent(this.getApplicationContext(), "enter_app");
        }


        @Override
        protected void onDestroy() {
            super.onDestroy();
            DebugLogUtil.log(TAG, "MainActivity.onDestroy");
            // Clears pending callbacks, releases the upgrade helper, then tells the ad manager to
            // destroy three positions, including B964.
            mainHandler.removeCallbacksAndMessages(null);
            MyUpgrade.getInstance().unInit(false);
            final List<String> posIds = ListUtils.newList(new String[]{"A934"});
            posIds.add("E966");
            posIds.add("B964");
            JJAdManager.getInstance().onDestroy(posIds);
            if (DebugLogUtil.isDebug()) {
                ConsoleLog.detachFromActivity(this);
            }
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Replaces the parameters but does not rebuild the pager; only a splash can follow,
            // and only after consent when showSplashAd is true.
            intentParams = parseIntent(intent, false);
            DebugLogUtil.log(TAG, "MainActivity.onNewIntent "+intentParams);
            if (mAuthSuccess) {
                if(intentParams.showSplashAd) {
                    showSplashAd("onNewIntent");
                }
            }
            Analytics.onEvent(this.getApplicationContext(), "enter_app");
        }

        @Override
        protected void onPause() {
            super.onPause();
            DebugLogUtil.log(TAG, "MainActivity.onPause");
            // Paired with the onActivityResume calls so UITaskManager knows when this activity is
            // in the foreground.
            UITaskManager.getInstance().onActivityPause(this);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            DebugLogUtil.log(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
            // Other request codes are ignored; for ours the tip is removed and the deferred
            // startup runs once.
            if (permissionRequestCode == requestCode) {
                DebugLogUtil.log(TAG, "onRequestPermissionsResult mPendingWhenPermissionChecked:" + pendingPermissionTask);
                removePermissionTips();
                if (pendingPermissionTask != null) {
                    pendingPermissionTask.run();
                    pendingPermissionTask = null;
                }
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // The flag is read then cleared, so later resumes without a stop are not treated as
            // returns from background.
            final boolean isResumeFromBackground = resumedFromBackground;
            resumedFromBackground = false;
            DebugLogUtil.logFormat(TAG, "onResume mAuthSuccess[%s] isResumeFromBackground[%s]", mAuthSuccess, isResumeFromBackground);
            checkPerRecommendStatus();
            // Reports whether notifications are now enabled and how many times the guide was
            // shown, then clears the flag so it reports once.
            if (notificationResult[0] == 1) {
                boolean enabled = NotificationGuide.areNotificationsEnabled();
                DebugLogUtil.log(TAG, "onResume areNotificationsEnabled: " + enabled);
                Analytics.onEvent(this, "notification_setting_result"
                        , DataMap.create()
                                .putInt("enabled", enabled ? 1 : 0)
                                .putInt("times", notificationResult[1]));
                notificationResult[0] = 0;
            }
            UITaskManager.getInstance().onActivityResume(this);

            // A return from background with consent and outside minors mode queues the
            // interstitial; its own interval check can still stop the load.
            if (!MinorsModeManager.getInstance().isMinorsMode()
                    && mAuthSuccess
                    && isResumeFromBackground
                    ) {
                scheduleHomeInterstitialAd();
            }
            // In debug builds a 250×150 dp console is attached once, end-aligned with a 46 dp top
            // margin.
            if (DebugLogUtil.isDebug() && !ConsoleLog.isAttached(this)) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dp2px(this, 250), ViewUtils.dp2px(this, 150));
                layoutParams.topMargin = ViewUtils.dp2px(this, 46);
                layoutParams.gravity = Gravity.END;
                ConsoleLog.attachToActivity(this, binding.getRoot(), layoutParams);
            }
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            DebugLogUtil.log(TAG, "MainActivity.onSaveInstanceState outState:" + outState);
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Marks the next onResume as a return from background.
            resumedFromBackground = true;
            DebugLogUtil.log(TAG, "MainActivity.onStop");
        }

    }
