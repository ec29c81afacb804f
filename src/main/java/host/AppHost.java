package host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.hooks.ActivityTracker;

/**
 * The SDK's view of its host: the application, its activities, the main thread and the route
 * that opens a scheme or a page.
 */
public final class AppHost {
    /** Set by the SDK's application class at start. */
    public static volatile Application application;
    /** Set when the SDK registers its tracker. */
    public static volatile ActivityTracker activityTracker;

    private static volatile Handler mainHandler;

    /** Services the host hands out by name (e.g. com.baidu.ubc.UBCManager.SERVICE_REFERENCE). */
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    private static final AppHost INSTANCE = new AppHost();

    private AppHost() {
    }

    public static AppHost getInstance() {
        return INSTANCE;
    }

    /** The host app's package name; empty before the application is set. */
    public String getPrimary() {
        Application app = application;
        return app != null ? app.getPackageName() : "";
    }

    /** The host app's version name; empty before the application is set or when it has none. */
    public String getSecondary() {
        Application app = application;
        if (app == null) {
            return "";
        }
        try {
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void init() {
        getMainHandler();
    }

    public static Context getAppContext() {
        // No context service hands the SDK its application here: the running app's is the host's.
        return application != null ? application : app.context.AppContext.getAppContext();
    }

    public static void registerTracker(ActivityTracker tracker) {
        activityTracker = tracker;
    }

    public static Activity getTopActivity() {
        ActivityTracker tracker = activityTracker;
        return tracker != null ? tracker.getTopActivity() : null;
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** The top activity, or the application while no activity is open. */
    public static Context getTopContext() {
        Activity activity = getTopActivity();
        return activity != null ? activity : application;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (AppHost.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postTask(Runnable runnable) {
        post(runnable);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideInputMethod(Context context, IBinder windowToken) {
        hideSoftInput(context, windowToken);
    }

    public static void setKeyboardVisible(Context context, boolean visible) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** Web addresses open in the SDK's light browser; any other scheme goes to the SDK's router. */
    public static void openScheme(Context context, String scheme) {
        account.NovelUtils.openUrlCompat(context, scheme);
    }

    public static void invokeScheme(Context context, String scheme) {
        openScheme(context, scheme);
    }

    public static void openRouter(Context context, String url) {
        openScheme(context, url);
    }

    public static void openSwanScheme(Context context, String url) {
        openScheme(context, url);
    }

    public static void openInnerCall(Context context, String url) {
        openScheme(context, url);
    }

    /** The url with key=value added to its query; the value is url-encoded. */
    public static String appendParam(String url, String key, String value) {
        if (url == null || key == null || value == null) {
            return url;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + key + "=" + encoded;
    }

    /** The JSON object that the text holds; empty when the text is no JSON object. */
    public static JSONObject toJsonObject(String text) {
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // falls through to the empty object
            }
        }
        return new JSONObject();
    }

    public static void registerService(String name, Object service) {
        services.put(name, service);
    }

    /** The service registered under the name, or null when the host has none. */
    public static Object getService(String name) {
        return name == null ? null : services.get(name);
    }

    /** The theme that the manifest gives the activity; 0 when it gives none. */
    public static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public static void applyTheme(Activity activity, int themeId) {
        if (themeId != 0) {
            activity.setTheme(themeId);
        }
    }

    /** Gives the action bar the title template (black or white title) and the bar colour. */
    public static void setActionBarTemplate(com.baidu.searchbox.ui.BdActionBar actionBar, int barColor,
                                            com.baidu.searchbox.ui.BdActionBar.TitleTemplate template) {
        if (actionBar == null) {
            return;
        }
        actionBar.setTemplate(template);
        actionBar.setBackgroundColor(barColor);
    }

    // ---- the title bar and toolbar of the SDK's web containers (state kept in the host's data) ----

    private static novel.toolbar.ToolbarState toolbarState(novel.toolbar.ToolbarDelegate host) {
        if (!(host.getData() instanceof novel.toolbar.ToolbarState)) {
            host.transform(new novel.toolbar.ToolbarState());
        }
        return (novel.toolbar.ToolbarState) host.getData();
    }

    /** The host's title bar, made on first use. */
    public static com.baidu.searchbox.ui.BdActionBar getActionBar(novel.toolbar.ToolbarDelegate host) {
        novel.toolbar.ToolbarState state = toolbarState(host);
        if (state.actionBar == null) {
            state.actionBar = new com.baidu.searchbox.ui.BdActionBar(host.getContext());
        }
        return state.actionBar;
    }

    /** The host's title bar as the view whose first left view the SDK toolbar hides. */
    public static com.baidu.searchbox.ui.BdActionBar getHostView(novel.toolbar.ToolbarDelegate host) {
        return getActionBar(host);
    }

    /**
     * The page's content with the title bar above it and the toolbar (if any) below it: a
     * vertical layout whose middle part holds the page's root view.
     */
    public static android.view.View createContentView(novel.toolbar.ToolbarDelegate host, android.view.View root) {
        novel.toolbar.ToolbarState state = toolbarState(host);
        android.content.Context context = host.getContext();
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        com.baidu.searchbox.ui.BdActionBar actionBar = getActionBar(host);
        if (actionBar.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) actionBar.getParent()).removeView(actionBar);
        }
        actionBar.setVisibility(state.visible ? android.view.View.VISIBLE : android.view.View.GONE);
        layout.addView(actionBar, new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        android.widget.FrameLayout container = new android.widget.FrameLayout(context);
        if (root != null) {
            if (root.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) root.getParent()).removeView(root);
            }
            container.addView(root);
        }
        layout.addView(container, new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        android.view.View toolbar = novel.toolbar.ToolbarUtils.getToolbar(host);
        if (toolbar != null) {
            if (toolbar.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) toolbar.getParent()).removeView(toolbar);
            }
            layout.addView(toolbar, new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        state.container = container;
        state.contentView = layout;
        return layout;
    }

    /** Makes the host's title bar and hands its back zone to the page's controller (ToolbarClickListener). */
    public static void bindController(novel.toolbar.ToolbarDelegate host) {
        getActionBar(host).setLeftZoneOnClickListener(new novel.toolbar.ToolbarClickListener(host));
    }

    /** Shows or hides the host's title bar. */
    public static void setToolbarEnabled(novel.toolbar.ToolbarDelegate host, boolean enabled) {
        toolbarState(host).visible = enabled;
        getActionBar(host).setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The page became visible again: the title bar shows as last set. */
    public static void onVisibilityChanged(novel.toolbar.ToolbarDelegate host) {
        novel.toolbar.ToolbarState state = toolbarState(host);
        if (state.actionBar != null) {
            state.actionBar.setVisibility(state.visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
