/*
 * Runs the app's main screen: an authorization gate, then either a minors-mode page or a four-page
 * ViewPager2 with a custom bottom TabLayout, plus splash ads, runtime permission requests and
 * one-off prompts. onCreate parses the launch intent into IntentParams, inflates the binding and
 * calls AuthHelper.checkAuth. Nothing beyond the empty layout is built until onSuccess calls
 * runStartupFlow, and onFailure finishes the activity. Splash ads and dialogs are posted as
 * ActivityMessage objects to ActivityMessageBus, which this activity resumes and pauses with its
 * own lifecycle, and each message calls complete() when its UI is done. When a permission dialog
 * is launched, the rest of startup is parked in pendingPermissionTask and run from
 * onRequestPermissionsResult.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jijia.JJPelneVel.databinding.ActivityMainBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.pelnevel.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.pelnevel.minors.MinorsModeManager;
import com.smart.app.jijia.novel.ui.actmsg.ActivityMessage;
import com.smart.app.jijia.novel.ui.actmsg.ActivityMessageBus;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jijia.novel.ui.fragment.BaseFragment;
import com.smart.app.jijia.novel.ui.fragment.BookCategoryFragment;
import com.smart.app.jijia.novel.ui.fragment.BookCityFragment;
import com.smart.app.jijia.novel.ui.fragment.BookShelfFragment;
import com.smart.app.jijia.novel.ui.fragment.MyFragment;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.console.ConsoleLog;
import com.evbeto.appupgrade.impl.MyUpgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import common.FlagStore;
import common.KeyValueStore;
import common.MarketHelper;
import common.PrivacyHelper;
import common.AuthHelper;
import common.VoidCallback;

import config.AppConfigManager;
import config.UserPrefsManager;

import guide.StatusBarHelper;

import helper.NotificationHelper;
import helper.SingleClickListener;

import stats.AdStatLogger;
import stats.EventTracker;
import stats.SdkInitializer;

import utils.DeviceInfo;
import utils.UsageUtils;
import com.smart.app.jijia.freenovel.utils.DateFormats;
import com.smart.app.jijia.freenovel.utils.ListUtils;

/**
 * Extends AbsSplashAdActivity, whose showSplashAd is what requestSplashAd invokes on the binding
 * root.
 */
public class MainActivity extends AbsSplashAdActivity implements View.OnClickListener {

    // 两次返回退出
    private boolean backPressedOnce = false;
    /**
     * Bound to the main looper; it carries only the two-second back-press reset, and every pending
     * callback is cleared on the second back press and in onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 鉴权成功，允许进他应用
     */
    private boolean authSuccess = false;

    /**
     * Records the showSplashAd flag that AuthCallback.onSuccess delivers.
     */
    private boolean authSplashAd = false;

    /**
     * Set in onCreate and replaced on every onNewIntent, so runStartupFlow reads whichever intent
     * was parsed last before the auth callback fired.
     */
    private IntentParams intentParams;

    /**
     * Non-null only while a permission dialog launched by runStartupFlow is pending;
     * onRequestPermissionsResult runs it once and clears it.
     */
    private Runnable pendingPermissionTask;
    /**
     * 是否从后台切换进来的
     */
    private boolean resumedFromBackground = false;

    // 推荐内容开关
    private boolean recommendEnabled;

    private static String[] REQUIRED_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    // 通知权限提示弹窗
    private int[] notificationResult = new int[2];
    /**
     * Reset at the start of runStartupFlow and then set from checkAndRequestPermissions; true
     * means a request was attempted and the rest of startup is deferred.
     */
    private boolean permissionRequested = false;

    /**
     * Matched in onRequestPermissionsResult so that results for other request codes leave the
     * deferred startup task alone.
     */
    private static int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Null until showPermissionTips first inflates the overlay; removePermissionTips detaches it
     * from the root.
     */
    @Nullable
    private View permissionTipsView;


    /**
     * Its root is the container for the content, the permission tips overlay, the minors page, the
     * StatusBarHelper, the debug console and the splash ad.
     */
    private ActivityMainBinding binding;


    /**
     * Holds the latest fragment instance for each page; createFragment replaces the entry with a
     * new instance each time. Their order must match tabTitles, unselectedIcons and
     * selectedIcons, because tab ids index into all of them.
     */
    private List<Fragment> fragments = Arrays.asList(
            new BookShelfFragment(), // 书架
            new BookCityFragment(), // 书城
            new BookCategoryFragment(), // 分类
            new MyFragment() // 我的
    );

    // 图标
    private List<Integer> unselectedIcons = Arrays.asList(
            R.drawable.tab_shelf, R.drawable.tab_allbook, R.drawable.tab_category, R.drawable.tab_mine
    );
    /**
     * Indexed by tab id, which setupTabs sets equal to the adapter position, so its order must
     * follow tabTitles.
     */
    private List<Integer> selectedIcons = Arrays.asList(
            R.drawable.tab_shelf_slected, R.drawable.tab_allbook_slected,
            R.drawable.tab_category_slected, R.drawable.tab_mine_slected
    );
    //文字
    private List<String> tabTitles = Arrays.asList("书架", "书城", "分类", "我的");
    public static final String[] TAB_KEYS = {"tuijian", "shucheng", "bookshelf"};

    public static int DEFAULT_TAB_INDEX = 2;

    @Override
    public void onClick(View v) {

    }

    private static final int[] STATE_UNSELECTED_SET = new int[]{-android.R.attr.state_selected};
    private static final int[] STATE_SELECTED_SET = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_PRESSED_SET = new int[]{android.R.attr.state_pressed};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made immersive with light icons before the content view is set.
        setImmersiveStatusBar();
        setLightStatusBar(true);
        // setImportantForAutofill exists only from API 26, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Parsed before authorization so runStartupFlow and onNewIntent can read
        // intentParams.showSplashAd.
        intentParams = parseIntent(getIntent(), false);
        DebugLogUtil.logFormat("MainActivity", "MainActivity.onCreate {%s} %s", Integer.toHexString(System.identityHashCode(this)), intentParams);
        // The layout is inflated and set before authorization so the StatusBarHelper shown in the
        // callback has a root to attach to.
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Everything that builds UI waits for this callback. On success the app, user prefs and
        // config are initialized in that order before runStartupFlow runs. On failure the activity
        // finishes.
        AuthHelper.checkAuth(this, new AuthHelper.AuthCallback() {
            @Override
            public void onSuccess(boolean showSplashAd) {
                DebugLogUtil.log("MainActivity", "onAuthSuccess");
                authSuccess = true;
                authSplashAd = showSplashAd;
                MyApplication.getInstance().initAfterAuth();
                UserPrefsManager.getInstance().init();
                AppConfigManager.getInstance().load();
                // With state -1, the StatusBarHelper is shown over the root, and runStartupFlow
                // only runs from its onComplete, after which the helper is dismissed. Any other
                // state starts the flow at once.
                if (UserPrefsManager.getInstance().getState() == -1) {
                    StatusBarHelper helper = new StatusBarHelper(MainActivity.this);
                    helper.show(binding.getRoot(), false, new StatusBarHelper.Callback() {
                        @Override
                        public void onComplete() {
                            runStartupFlow(showSplashAd);
                            helper.dismiss();
                        }
                    });
                } else {
                    runStartupFlow(showSplashAd);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                finish();
            }
        });

        // Logged on every create, whatever the auth result; onNewIntent logs the same event.
        EventTracker.onEvent(getApplicationContext(), "enter_app");
    }

    /**
     * A null intent or an intent without data leaves from, path and authority null. A missing
     * showSplashAd extra defaults to true. For example, a data URI with query from=push yields
     * from "push" plus that URI's path and authority.
     */
    private IntentParams parseIntent(@Nullable Intent intent, boolean fromNewIntent) {
        DebugLogUtil.log("MainActivity", "parseIntent" + intent);
        IntentParams params = new IntentParams();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                params.from = uri.getQueryParameter("from");
                params.path = uri.getPath();
                params.authority = uri.getAuthority();
            }

            params.showSplashAd = intent.getBooleanExtra("showSplashAd", true);
        }
        return params;
    }

    /**
     * The showSplashAd parameter comes from the auth callback and is separate from
     * intentParams.showSplashAd; both feed the splash decision below.
     */
    private void runStartupFlow(boolean showSplashAd) {
        MinorsModeManager mm = MinorsModeManager.getInstance();
        final boolean isMinorMode = mm.isMinorsMode(); // 是否青少年模式
        // In minors mode the minors page is inflated instead of the pager, so no adapter or tabs
        // exist for the lifetime of this activity.
        if (isMinorMode) {
            showMinorsModePage();
        } else {
            setupViewPager();
        }
        PrivacyHelper.init(this);

        // The bus is resumed for this activity before any splash or dialog message is posted
        // below; onPause and onResume pause and resume it again later.
        ActivityMessageBus.getInstance().resume(this);

        // A splash ad is shown only when the auth flag is false, the intent flag is true, no
        // permission request was made and minors mode is off. Example: auth false, intent extra
        // absent (true), permissions already granted, normal mode gives containSplashAd true.
        boolean containSplashAd = false;
        permissionRequested = false;
        // On API 23 and above permissions are always checked; below that they are checked only
        // when the auth flag is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || !showSplashAd) {
            permissionRequested = checkAndRequestPermissions();
        }
        DebugLogUtil.log("MainActivity", "MainActivity.onCreate checkPermission:" + permissionRequested + ", first:" + showSplashAd + ", Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

        // 1. 如果不是第一次冷启，如果有权限，如果不是青少年的模式，显示开屏广告
        if (!showSplashAd && intentParams.showSplashAd && !permissionRequested && !isMinorMode) {
            containSplashAd = true;
        }

        // While the system dialog is up, SDK init, the first-launch hook and the pending prompts
        // wait for onRequestPermissionsResult. No splash ad is requested in this branch, because
        // containSplashAd is always false here.
        if (permissionRequested) {
            pendingPermissionTask = new Runnable() {
                @Override
                public void run() {
                    SdkInitializer.getInstance().init();
                    if (!showSplashAd) {
                        onFirstLaunchDone();
                    }
                    checkPendingTasks();
                }
            };
        } else {
            // The splash message is posted before the SDK is initialized and before any prompt is
            // queued.
            if (containSplashAd) {
                requestSplashAd("onCreate");
            }
            SdkInitializer.getInstance().init();

            if (!showSplashAd) {
                onFirstLaunchDone();
            }

            checkPendingTasks();
        }
    }

    private void onFirstLaunchDone() {

    }

    // 权限/弹窗等请求
    private void checkPendingTasks() {
        // At most one prompt is queued per call. The notification guide takes precedence, and the
        // positive-comment check runs only when no notification guide is needed.
        boolean checkNotification = NotificationHelper.shouldGuide(this);
        DebugLogUtil.logFormat("MainActivity", "checkOtherPendingTask 引导用户打开通知权限[%s]", checkNotification);
        if (checkNotification) {
            showNotificationSettingsDialog();
            return;
        }

        boolean checkPositiveComment = checkPositiveComment();
        DebugLogUtil.logFormat("MainActivity", "checkOtherPendingTask check五星好评[%s]", checkPositiveComment);
        if (checkPositiveComment) {
            showPositiveCommentDialog();
            return;
        }
    }

    /**
     * The stored switch, which defaults to true, is read only after authorization and outside
     * minors mode; the result is copied into recommendEnabled.
     */
    private void refreshRecommendStatus() {
        DebugLogUtil.logFormat("MainActivity", "checkPerRecommendStatus mAuthSuccess[%s]", authSuccess);
        if (authSuccess) {
            if (!MinorsModeManager.getInstance().isMinorsMode()) {
                boolean cur = KeyValueStore.getBoolean("persion_recommend_switch", true);
                DebugLogUtil.logFormat("MainActivity", "checkPerRecommendStatus cur[%s], last[%s]", cur, recommendEnabled);
                if (recommendEnabled != cur) {
                    recommendEnabled = cur;
                }
            }
        }
    }

    /**
     * Holds the time of the last permission request and throttles requests to one per two days.
     */
    private static final String KEY_LAST_REQ_PERMISSIONS_TIME = "last_req_permissions_time";

    /**
     * Returns true when a permission request was attempted, which tells runStartupFlow to defer
     * the rest of startup. It returns false when nothing is missing, when the throttle blocks the
     * request or when the channel rules below apply.
     */
    private boolean checkAndRequestPermissions() {
        final int aliveDays = UsageUtils.getAliveDays();
        int sdkVersion = Build.VERSION.SDK_INT;
        DebugLogUtil.log("MainActivity", "checkPermission start VERSION.SDK_INT:" + sdkVersion + ", aliveDays:" + aliveDays);
        String channel = MyApplication.getChannel();
        // For the three listed channels, it returns false without asking on the first alive day
        // when the device checks fail, and on two fixed calendar dates.
        if ("vivo".equals(channel) || "xiaomi".equals(channel) || "huawei".equals(channel)) { // 针对日期限制
            if (aliveDays == 1 && (DeviceInfo.isRestricted() || !DeviceInfo.isAllowed())) {
                return false;
            }
            String dateStr = DateFormats.DATE_FORMAT.get().format(new Date());
            DebugLogUtil.log("MainActivity", "checkPermission dateStr:" + dateStr);
            if ("2022-10-27".equals(dateStr) || "2022-10-28".equals(dateStr)) {
                return false;
            }
        }

        List<String> permList = new ArrayList<>();
        int state;
        // 检查 READ_PHONE_STATE 权限
        if (sdkVersion >= 23 && sdkVersion <= 28) {
            state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            boolean granted = state == PackageManager.PERMISSION_GRANTED;
            DebugLogUtil.log("MainActivity", "checkPermission READ_PHONE_STATE granted:" + granted);
            if (!granted) {
                permList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        // 检查 WRITE_EXTERNAL_STORAGE 权限
        state = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage pair is only requested from the second alive day onward. On day one a
        // missing grant adds nothing.
        boolean granted = state == PackageManager.PERMISSION_GRANTED;
        DebugLogUtil.log("MainActivity", "checkPermission WRITE_EXTERNAL_STORAGE granted:" + granted);
        if (!granted) {
            if (aliveDays > 1) {
                permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }


        if (!permList.isEmpty()) {
            long curTimeMillis = System.currentTimeMillis();
            long lastTimeMillis = KeyValueStore.getLong(KEY_LAST_REQ_PERMISSIONS_TIME, 0L);
            // The window is 2 × 24 × 3600 × 1000 = 172,800,000 ms, and abs() also passes when the
            // clock has moved backwards. The stored default 0 lets the first request through.
            // Example: a request made one day ago gives 86,400,000, which is below the window, so
            // the method returns false.
            if (Math.abs(curTimeMillis - lastTimeMillis) > 2 * 24 * 3600 * 1000L) {
                String[] permissions = new String[permList.size()];
                permList.toArray(permissions);
                DebugLogUtil.log("MainActivity", "checkPermission requestPermissions permissions:" + permissions);

                // If requestPermissions throws ActivityNotFoundException, the timestamp is still
                // saved and true is still returned. Only the tips overlay depends on the call
                // succeeding.
                boolean granted2 = true;
                try {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    granted2 = false;
                }

                KeyValueStore.putLong(KEY_LAST_REQ_PERMISSIONS_TIME, curTimeMillis);
                DebugLogUtil.log("MainActivity", "checkPermission end");
                if (granted2) {
                    showPermissionTips();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Written by either button of the comment dialog; -1 means the dialog has never been answered.
     */
    private static final String KEY_LAST_GUIDE_JUMP_MARKET_TIME = "last_guide_jump_market_time";

    /**
     * Returns true only when the channel has market info, the app has been alive at least 10 days,
     * the key is still -1 and the market app supports it. Example: day 9 gives false; day 12 after
     * either button was tapped also gives false.
     */
    private boolean checkPositiveComment() { // 引导您给一个五星好评吧

        MarketHelper.MarketInfo marketInfo = MarketHelper.getMarketInfo(MyApplication.getChannel());
        if (marketInfo != null) {
            int aliveDays = UsageUtils.getAliveDays();
            long lastTime = -1;
            boolean supportMarketVersion = false;
            if (aliveDays >= 10) {
                lastTime = KeyValueStore.getLong(KEY_LAST_GUIDE_JUMP_MARKET_TIME, -1L);
                if (lastTime == -1) {
                    supportMarketVersion = marketInfo.supportsMarketVersion(this);
                    if (supportMarketVersion) {
                        return true;
                    }
                }
            }

            // Logged only on the false path through a known market.
            DebugLogUtil.log("MainActivity", "checkPositiveComment aliveDays:" + aliveDays + ", lastTime:" + lastTime + ", supportMarketVersion:" + supportMarketVersion);
        }
        return false;
    }


    /**
     * Both buttons store the timestamp, so checkPositiveComment never passes again. Each button
     * also logs which choice was made and completes the message. The dialog is not cancelable, so
     * one of the two buttons must end it.
     */
    private void showPositiveCommentDialog() {
        ActivityMessageBus.getInstance().post(new ActivityMessage<MainActivity>("showPositiveCommentDialog", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity context) {
                // Market info is read again at display time; the message is only posted after
                // checkPositiveComment found it non-null.
                final MarketHelper.MarketInfo marketInfo = MarketHelper.getMarketInfo(MyApplication.getChannel());
                final int aliveDays = UsageUtils.getAliveDays();
                final ActivityMessage<MainActivity> self = this;
                new CustomDialog.Builder(context)
                        .setMessage("如果觉得我还不错，给个好评吧^_^")
                        .setPositiveButton("5星好评", (dialog, which) -> {
                            dialog.dismiss();
                            KeyValueStore.putLong(KEY_LAST_GUIDE_JUMP_MARKET_TIME, System.currentTimeMillis());
                            marketInfo.jumpToMarket(MainActivity.this);
                            EventTracker.onEvent(MainActivity.this.getApplicationContext(), "show_comment_dialog",
                                    DataMap.create()
                                            .putString("which", "positive")
                                            .putInt("aliveDays", aliveDays)
                                            .putString("appChannel", MyApplication.getChannel()));
                            self.complete();
                        })
                        .setNegativeButton("以后再说", (dialog, which) -> {
                            dialog.dismiss();
                            KeyValueStore.putLong(KEY_LAST_GUIDE_JUMP_MARKET_TIME, System.currentTimeMillis());
                            EventTracker.onEvent(MainActivity.this.getApplicationContext(), "show_comment_dialog",
                                    DataMap.create()
                                            .putString("which", "negative")
                                            .putInt("aliveDays", aliveDays)
                                            .putString("appChannel", MyApplication.getChannel()));
                            self.complete();
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * The upgrade component sees every key event first. If it consumes one, normal dispatch,
     * including the back-press handling below, is skipped.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (MyUpgrade.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.log("MainActivity", "MainActivity.onConfigurationChanged newConfig:" + newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLogUtil.log("MainActivity", "MainActivity.onDestroy");
        // Dropping all handler callbacks stops the pending back-press reset from running after
        // destroy.
        mainHandler.removeCallbacksAndMessages(null);
        MyUpgrade.getInstance().unInit(false);
        List<String> slotIds = ListUtils.asList(new String[]{"A934"});
        // Ad resources for the single listed slot id are released.
        JJAdManager.getInstance().onDestroy(slotIds);
        if (DebugLogUtil.isDebugMode()) {
            ConsoleLog.detachFromActivity(this);
        }
    }


    /**
     * The reason string is only passed through to showSplashAd. The message is marked complete
     * once showSplashAd calls back.
     */
    private void requestSplashAd(final String reason) {
        ActivityMessageBus.getInstance().post(new ActivityMessage<MainActivity>("showSplashAd", true, 1, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity context) {
                showSplashAd(reason, binding.getRoot(), new VoidCallback<Void>() {
                    @Override
                    public void call(@Nullable Void param) {
                        complete();
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Overwrites intentParams, so later reads use this intent.
        intentParams = parseIntent(intent, false);
        DebugLogUtil.log("MainActivity", "MainActivity.onNewIntent " + intentParams);

        // 1. 每次切回前台，如果已经鉴权成功，显示开屏
        if (authSuccess && intentParams.showSplashAd) {
            // Every return through a new intent shows a splash ad once authorization has
            // succeeded, unless the extra is false. Unlike runStartupFlow, this path does not
            // check permissions or minors mode.
            requestSplashAd("onNewIntent");
        }

        EventTracker.onEvent(getApplicationContext(), "enter_app");
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds finishes the activity. Example: presses at 0 s and 1.5
        // s finish it; presses at 0 s and 2.5 s show the toast twice.
        if (backPressedOnce) {
            // 移除延迟消息
            mainHandler.removeCallbacksAndMessages(null);
            // finish() 当前activity
            finish();
        } else {
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            // 超过2秒未再次点击，则重置状态
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        DebugLogUtil.log("MainActivity", "MainActivity.onPause");
        // The bus is paused for this activity so that it stays paused until onResume or
        // runStartupFlow resumes it.
        ActivityMessageBus.getInstance().pause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogUtil.log("MainActivity", "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // Whatever the grant results, the tips overlay is removed and the deferred startup runs
        // once.
        if (PERMISSION_REQUEST_CODE == requestCode) {
            DebugLogUtil.log("MainActivity", "onRequestPermissionsResult mPendingWhenPermissionChecked:" + pendingPermissionTask);
            removePermissionTips();
            if (pendingPermissionTask != null) {
                pendingPermissionTask.run();
                pendingPermissionTask = null;
            }
        }
    }

    private void showPermissionTips() {
        // The guard keeps repeated calls from adding a second overlay. With attachToRoot true,
        // inflate returns the root, so reqPer is looked up inside it.
        if (permissionTipsView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View layoutView = inflater.inflate(R.layout.req_permission_tips, binding.getRoot(), true);
            permissionTipsView = layoutView.findViewById(R.id.reqPer);
        }
    }

    private void removePermissionTips() {
        if (permissionTipsView != null) {
            // ViewGroup.removeView only removes direct children, so reqPer must be the overlay's
            // top view inside the root.
            binding.getRoot().removeView(permissionTipsView);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The flag is read and cleared on every resume; it is set in onStop, and here it is only
        // logged.
        boolean isResumeFromBackground = resumedFromBackground;
        resumedFromBackground = false;
        DebugLogUtil.logFormat("MainActivity", "onResume mAuthSuccess[%s] isResumeFromBackground[%s]",
                authSuccess, isResumeFromBackground);

        this.refreshRecommendStatus();

        // Slot 0 is set to 1 by the notification dialog's onResult. The result is reported on the
        // next resume and slot 0 is reset, so each dialog result is logged once, with slot 1 as
        // the times count.
        if (notificationResult[0] == 1) {
            notificationResult[0] = 0;
            final boolean areNotificationsEnabled = NotificationHelper.areNotificationsEnabled();
            DebugLogUtil.log("MainActivity", "onResume areNotificationsEnabled: " + areNotificationsEnabled);
            EventTracker.onEvent(this, "notification_setting_result",
                    DataMap.create()
                            .putInt("enabled", areNotificationsEnabled ? 1 : 0)
                            .putInt("times", notificationResult[1]));
        }

        ActivityMessageBus.getInstance().resume(this);

        // In debug mode a 250×150 dp console is pinned to the top end with a 46 dp top margin,
        // attached only once per activity.
        if (DebugLogUtil.isDebugMode()) {
            if (!ConsoleLog.isAttached(this)) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewUtils.dp2px(this, 250), ViewUtils.dp2px(this, 150));
                lp.topMargin = ViewUtils.dp2px(this, 46);
                lp.gravity = Gravity.END;
                ConsoleLog.attachToActivity(this, binding.getRoot(), lp);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.log("MainActivity", "MainActivity.onSaveInstanceState outState:" + outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has left the foreground, for the next onResume.
        resumedFromBackground = true;
        DebugLogUtil.log("MainActivity", "MainActivity.onStop");
    }

    /**
     * 通知提醒弹框
     */
    private void showNotificationSettingsDialog() {
        // onResult records the outcome for onResume before completing the message; onCancel only
        // completes it.
        ActivityMessageBus.getInstance().post(new ActivityMessage<MainActivity>("showNotificationSettingsDialog", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity context) {
                NotificationHelper.showSettingsDialog(MainActivity.this, new NotificationHelper.Callback() {
                    @Override
                    public void onResult(int times) {
                        notificationResult[0] = 1;
                        notificationResult[1] = times;
                        complete();
                    }

                    @Override
                    public void onCancel() {
                        complete();
                    }
                });
            }
        });
    }

    /**
     * Each createFragment call builds a fresh fragment and stores it in fragments at that
     * position, so onTabReselected reaches the live instance. Arrays.asList allows set but not
     * add, which keeps the count at four. Any position above 2 yields MyFragment.
     */
    private void setupViewPager() {
        // 创建适配器
        FragmentStateAdapter adapter = new FragmentStateAdapter(MainActivity.this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = new BookShelfFragment();
                        break;
                    case 1:
                        fragment = new BookCityFragment();
                        break;
                    case 2:
                        fragment = new BookCategoryFragment();
                        break;
                    default:
                        fragment = new MyFragment();
                        break;
                }
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        // 设置适配器
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // With saving disabled, the pager does not save its state or the adapter's fragment states
        // with the activity's instance state.
        binding.viewPager.setSaveEnabled(false);
        // 设置TabLayout
        setupTabs();
    }

    /**
     * The mediator calls onConfigureTab once per adapter position. The tab id is set to that
     * position, because the icon lists are indexed by tab id.
     */
    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // 将 TabLayout 中的原始 Tab 数据设置为和 ViewPager 的 adapter 中一致，之后再作自定义处理
        new TabLayoutMediator(
                tabLayout,
                binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() { // 对Tab的文字/ID进行配置的接口
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Inflated without a parent, so layout params on the XML root are not
                        // applied.
                        View tabItemView = getLayoutInflater().inflate(R.layout.tab_item_view, null);
                        ImageView imageView = tabItemView.findViewById(R.id.image);
                        imageView.setBackgroundResource(unselectedIcons.get(position));
                        TextView textView = tabItemView.findViewById(R.id.text);
                        textView.setText(tabTitles.get(position));
                        tab.setCustomView(tabItemView); // 自定义 Tab View
                        tab.setId(position);
                    }
                }
        )
                .attach();

        for (int i = 0; i < tabTitles.size(); i++) {
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both the tab icon and the custom view's image are switched to the selected
                // drawable; the page changes without animation.
                int imageId = selectedIcons.get(tab.getId());
                tab.setIcon(imageId);
                applySelectedTabStyle(tab);
                // 移除动画
                binding.viewPager.setCurrentItem(tab.getPosition(), false);
                DebugLogUtil.log("jiating", "onTabSelected..tab" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyUnselectedTabStyle(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the book city tab reacts to a repeat tap. It casts the instance that
                // createFragment last stored to BaseFragment.
                DebugLogUtil.log("jiating", "onTabReselected..tab" + tab.getPosition());

                // 书城重复点击
                if (tab.getPosition() == 1) {
                    ((BaseFragment) fragments.get(tab.getPosition())).onSelected();
                }
            }
        });

        // The bookshelf opens first once the flag is set, otherwise the book city. After attach,
        // tab 0 is already selected, so select() on it only fires onTabReselected; the style is
        // therefore applied directly.
        TabLayout.Tab selectedTab;
        final boolean hasBook = FlagStore.getBoolean("add_shelf_have_read", false);
        if (hasBook){
            selectedTab = tabLayout.getTabAt(0);
        }else {
            selectedTab = tabLayout.getTabAt(1);
        }
        selectedTab.select();
        applySelectedTabStyle(selectedTab);
    }

    /**
     * Both style methods index the icon lists by tab id and do nothing for tabs without a custom
     * view.
     */
    private void applySelectedTabStyle(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            ImageView imageView = tabView.findViewById(R.id.image);
            imageView.setBackgroundResource(selectedIcons.get(tab.getId()));
            TextView textView = tabView.findViewById(R.id.text);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void applyUnselectedTabStyle(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            ImageView imageView = tabView.findViewById(R.id.image);
            imageView.setBackgroundResource(unselectedIcons.get(tab.getId()));
            TextView textView = tabView.findViewById(R.id.text);
            textView.setTextColor(getResources().getColor(R.color.color_tab_item));
        }
    }

    /**
     * showSplashAd defaults to true, matching the extra's default in parseIntent, so a null intent
     * still allows a splash ad.
     */
    private static class IntentParams {
        String from;
        String path;
        String authority;
        boolean showSplashAd = true;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "uriAuthority='" + authority + '\'' +
                    ", queryFrom='" + from + '\'' +
                    ", uriPath='" + path + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    '}';
        }
    }

    /*
     * 显示青少年模式的页面
     */
    private void showMinorsModePage() {
        // 加载 xml
        LayoutInflater.from(this).inflate(R.layout.minors_mode_header, binding.getRoot(), true);
        // The layout was attached to the root above, so the minors view is found through the root.
        View minorsModeView = binding.getRoot().findViewById(R.id.minorsModeView);
        ErrorPageView errorPage = minorsModeView.findViewById(R.id.errorPage);
        errorPage.setBackgroundColor(Color.parseColor("#ffffff"));
        errorPage.showError("正在寻找适合青少年的内容", R.drawable.teenmode_img_nocontent, null);

        View btn = minorsModeView.findViewById(R.id.btnQuitMinorsMode);
        ViewUtils.setGradientDrawable(btn, Integer.MAX_VALUE, 0xFFE6E6E6, Color.WHITE, Color.WHITE);
        // The button opens the quit-minors-mode screen and logs an ad stat event.
        btn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuitMinorsModeActivity.start(MainActivity.this);
                AdStatLogger.logEvent("quit_minors_mode");
            }
        });
    }

    // 跳转到所有书籍

    public void jumpToBookCity() {
        // getAdapter() is dereferenced directly, so this requires that setupViewPager has run. The
        // page count is only logged, and the mediator syncs the tab to page 1.
        int pageCount = binding.viewPager.getAdapter().getItemCount();
        DebugLogUtil.logFormat("MainActivity", "jumpToBooksCity pageCount[%d]", pageCount);
        binding.viewPager.setCurrentItem(1, false);
    }

    // 跳转到分类
    public void jumpToBookCategory() {
        int pageCount = binding.viewPager.getAdapter().getItemCount();
        DebugLogUtil.logFormat("MainActivity", "jumpToBooksCity pageCount[%d]", pageCount);
        // Jumps to page 2 without animation; the mediator moves the tab selection along with it.
        binding.viewPager.setCurrentItem(2, false);
    }

}
