/*
 * Static helpers shared across the app: they launch activities, route URIs through a scheme
 * dispatcher, query network state, hash bytes, tint drawables, compute week boundaries, switch an
 * activity's window translucency through hidden platform methods, start wallet prepay and order
 * submission, and assemble front-end and search URLs. The open and start methods funnel into
 * openScheme and startActivityInternal, so the context fallbacks and error handling there apply to
 * every caller. Two static fields hold lazily created collaborators that are shared across calls.
 * The URL builders rebuild their result at each call from preferences or build configuration.
 */
package novel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import android.graphics.ColorFilter;
import app.novel.ads.ResultCallback;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.novel.wallet.OrderInfo;
import app.novel.wallet.PrepayCallback;
import app.novel.wallet.PrepayErrorCallback;
import app.novel.wallet.PrepayRequest;
import app.novel.wallet.PrepayResponse;
import app.novel.wallet.PrepayResultHandler;
import app.novel.wallet.PurchaseHelper;
import app.context.AppContext;
import listener.AdListener;
import com.google.gson.Gson;
import novel.adauth.NovelAdUtils;
import host.AppHost;
import novel.ui.BuildConfig;
import novel.ui.NovelUtils;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.PrefsHelper;
import launcher.ReaderLauncher;
import app.scheme.MainSchemeDispatcher;
import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.DebugFlags;
import app.scheme.SchemeFallbackHandler;
import translucent.TranslucentCallback;
import translucent.TranslucentHandler;

public abstract class NovelActivityUtils {
    /**
     * Created on first use by getSharedInstance; being public and volatile, a value stored here
     * from outside replaces the default handler for later calls.
     */
    public static volatile AdListener sharedInstance;
    /**
     * Built by the first submitWithSession call that reaches the reader step and reused by every
     * later submission.
     */
    public static ReaderLauncher jsonRequester;

    /**
     * Returns the digest as 32 hex characters, two per byte: each byte is masked with 255 so
     * negatives read as unsigned, e.g. -1 becomes ff, and a one-digit value such as 10 gets a
     * leading zero to become 0a. toUpperCase only changes the letters a to f.
     */
    public static String md5Hex(byte[] data, boolean toUpperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] finalData = digest.digest();
            StringBuilder md5Buffer = new StringBuilder();
            for (byte b : finalData) {
                String data1 = Integer.toHexString(b & 255);
                if (toUpperCase) {
                    data1 = data1.toUpperCase();
                }
                if (data1.length() == 1) {
                    md5Buffer.append("0");
                }
                md5Buffer.append(data1).append("");
            }
            return md5Buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, even for an Activity, and shows the not-found toast when
     * the target is missing or refused.
     */
    public static void startActivity(Activity activity, Intent activityIntent) {
        startActivityInternal(activity, activityIntent, true, true);
    }

    /**
     * Reads the color through the Resources call without a theme; applyTint uses it as its base
     * tint.
     */
    public static int getCoverLayerColor(Context context) {
        return context.getResources().getColor(R.color.ui_cover_layer_color);
    }

    /**
     * Tints with the cover layer color. An alpha from 0 to 254 scales that color's own alpha, e.g.
     * a base alpha of 128 with alpha 51 gives 128*51/255 = 25 after integer division, while a
     * negative alpha or 255 and above keeps the color as is. A null context or drawable does
     * nothing.
     */
    public static void applyTint(Context context, Drawable drawable, int alpha) {
        if (context != null && drawable != null) {
            int tintColor = getCoverLayerColor(context);
            if (alpha >= 0 && alpha < 255) {
                tintColor = Color.argb((Color.alpha(tintColor) * alpha) / 255, Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor));
            }
            // For Lottie drawables the filter is set as a value callback on every layer, matched
            // by the ** key path, and the method returns before the plain color filter below is
            // reached.
            if (drawable instanceof LottieDrawable) {
                LottieDrawable designShowcase = (LottieDrawable) drawable;
                KeyPath elementPath = new KeyPath("**");
                LottieValueCallback<ColorFilter> valueCallback = new LottieValueCallback<>();
                designShowcase.addValueCallback(elementPath, LottieProperty.COLOR_FILTER, valueCallback);
                PorterDuffColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                LottieValueCallback<ColorFilter> colorFilterValueCallback = new LottieValueCallback<ColorFilter>(filter);
                designShowcase.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterValueCallback);
                return;
            }
            // SRC_ATOP keeps the drawable's shape and alpha and paints the tint only over its
            // visible pixels.
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Finishes the activity and returns true only when its intent carries extras and touching them
     * throws; a null activity or intent, no extras, or readable extras all return false and leave
     * the activity running. A failure inside finish is swallowed and true is still returned.
     */
    public static boolean finishIfNoExtras(Activity activity) {
        Bundle extras;
        if (activity == null) {
            return false;
        }
        boolean shouldFinish = false;
        Intent intent = activity.getIntent();
        if (intent != null && (extras = intent.getExtras()) != null) {
            shouldFinish = true;
            try {
                // reading the extras throws when they cannot be unparcelled
                extras.isEmpty();
                // Reached only when the read succeeded, clearing the flag set just above.
                shouldFinish = false;
            } catch (Exception e) {
            }
        }
        if (shouldFinish) {
            try {
                activity.finish();
            } catch (Exception e2) {
            }
        }
        return shouldFinish;
    }

    /**
     * Reads the nextscheme string extra and opens it with the source inside; a null intent or an
     * empty extra returns false without dispatching, and a null context falls back to
     * DebugFlags.appContext.
     */
    @Deprecated
    public static boolean startNextScheme(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        if (context == null) {
            context = DebugFlags.appContext;
        }
        String nextScheme = intent.getStringExtra("nextscheme");
        if (TextUtils.isEmpty(nextScheme)) {
            return false;
        }
        return openUriWithSource(context, Uri.parse(nextScheme), "inside");
    }

    public static boolean openUri(Context context, Uri u) {
        return openUriWithSource(context, u, "inside");
    }

    /**
     * Falls back to AppContext.getAppContext() for a null context; openScheme then uses
     * DebugFlags.appContext only if that is null too.
     */
    public static boolean openUriFrom(Context context, Uri u, String from) {
        if (context == null) {
            context = AppContext.getAppContext();
        }
        return openUriWithSource(context, u, from);
    }

    public static boolean openUriWithSource(Context context, Uri u, String source) {
        return openScheme(context, u, source, null);
    }

    /**
     * Each call builds a new dispatcher and request, and checkEnabled is cleared on every request
     * made here. chainResponse may be null, as openUriWithSource passes it, and the boolean
     * returned is whatever the dispatcher reports.
     */
    public static boolean openScheme(Context context, Uri u, String source, ChainResponse chainResponse) {
        if (context == null) {
            context = DebugFlags.appContext;
        }
        MainSchemeDispatcher chainDispatcher = new MainSchemeDispatcher();
        ChainRequest chainRequest = new ChainRequest(u, source);
        chainRequest.checkEnabled = false;
        return chainDispatcher.dispatch(context, chainRequest, chainResponse);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for a non-Activity context, and like startActivity shows
     * the not-found toast on a missing or refused target.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivityInternal(context, intent, false, true);
    }

    /**
     * Returns null when NovelAppHelper has no context, when the service lookup throws
     * SecurityException, or when no manager comes back; otherwise the platform's active network,
     * which may itself be null.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        if (NovelAppHelper.getContext() == null) {
            return null;
        }
        ConnectivityManager connectivityManager = null;
        try {
            // "connectivity" is the platform name of the connectivity service, the same string as
            // Context.CONNECTIVITY_SERVICE.
            connectivityManager = (ConnectivityManager) NovelAppHelper.getContext().getSystemService("connectivity");
        } catch (SecurityException e) {
        }
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * A network that is still connecting already counts as connected here.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Checks availability and the Wi-Fi type, not whether the link is already connected.
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, and
     * is forced on when addActivityStackFlags is true.
     */
    @SuppressLint("WrongConstant")
    public static boolean startActivityInternal(Context context, Intent activityIntent, boolean addActivityStackFlags, boolean showContextIsNotFindError) {
        if (addActivityStackFlags || !(context instanceof Activity)) {
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(activityIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (!showContextIsNotFindError) {
                return false;
            }
        } catch (SecurityException e2) {
            if (!showContextIsNotFindError) {
                return false;
            }
        } catch (Exception e3) {
            // Any other failure never shows the toast; it is logged only while
            // NovelAppHelper.enabled is set.
            if (NovelAppHelper.enabled) {
                Log.e("NovelActivityUtils", e3.getMessage());
            }
            return false;
        }
        Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Creates the SchemeFallbackHandler on the first call and returns the same instance
     * afterwards; the class lock makes concurrent first calls create just one.
     */
    public static synchronized AdListener getSharedInstance() {
        AdListener chainHandler;
        synchronized (NovelActivityUtils.class) {
            if (sharedInstance == null) {
                sharedInstance = new SchemeFallbackHandler();
            }
            chainHandler = sharedInstance;
        }
        return chainHandler;
    }

    /**
     * whichBit counts from 1, so bits 5 (binary 101) with whichBit 3 tests mask 4 and returns
     * true, while whichBit 2 tests mask 2 and returns false. whichBit 0 shifts by -1, which Java
     * reads as 31, so it tests the sign bit.
     */
    public static boolean isBitSet(int bits, int whichBit) {
        return (bits & (1 << (whichBit + -1))) != 0;
    }

    /**
     * Field 7 is DAY_OF_WEEK and 2 is MONDAY, so the date moves to Monday of the current week, and
     * fields 11, 12 and 13 (hour of day, minute, second) are zeroed. Which Monday is chosen
     * follows the default locale's first day of the week.
     */
    public static Calendar getMondayCalendar() {
        Calendar lastWeekQuery = Calendar.getInstance();
        lastWeekQuery.set(7, 2);
        lastWeekQuery.set(11, 0);
        lastWeekQuery.set(12, 0);
        lastWeekQuery.set(13, 0);
        return lastWeekQuery;
    }

    /**
     * Field 5 is DATE, so this steps back exactly seven days from this week's Monday at midnight.
     */
    public static Calendar getLastWeekStart() {
        Calendar lastWeekQuery = getMondayCalendar();
        lastWeekQuery.add(5, -7);
        return lastWeekQuery;
    }

    /**
     * Renumbers the Calendar day so Monday is 1 through Saturday 6, and Sunday, which Calendar
     * numbers 1, becomes 7; e.g. a Wednesday, Calendar 4, returns 3. The default time zone decides
     * the day.
     */
    public static int getDayOfWeek(Date date) {
        int i = 7;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(7) != 1) {
            i = calendar.get(7) - 1;
        }
        return i;
    }

    /**
     * Calls the hidden Activity.convertToTranslucent with a proxy listener and the activity's
     * current options, which must be fetched first through the hidden getActivityOptions. The
     * listener type is found by scanning Activity's nested classes for a simple name containing
     * TranslucentConversionListener, the last match winning. Any Throwable at any step reports
     * false to a non-null callback.
     */
    public static void convertToTranslucent(final Activity activity, final TranslucentCallback callback) {
        try {
            // hidden Activity API, reached through reflection
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
            getActivityOptions.setAccessible(true);
            Object fObj = getActivityOptions.invoke(activity, new Object[0]);
            Class<?> translucentConversionListenerClazz = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Class<?>[] paramArr = {translucentConversionListenerClazz, ActivityOptions.class};
            // The proxy implements only the found listener interface, and its calls go to a
            // TranslucentHandler built with the callback.
            Object listener = Proxy.newProxyInstance(Activity.class.getClassLoader(), new Class<?>[]{translucentConversionListenerClazz}, new TranslucentHandler(callback));
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", paramArr);
            convertToTranslucent.setAccessible(true);
            Object[] objArr = {listener, fObj};
            convertToTranslucent.invoke(activity, objArr);
        } catch (Throwable callback2) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Reports false to the callback after the reflective call returns and true when any step
     * throws, then prints the stack trace; a null callback is allowed.
     */
    public static void convertFromTranslucent(Activity activity, TranslucentCallback callback) {
        try {
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity, new Object[0]);
            if (callback != null) {
                callback.onResult(false);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onResult(true);
            }
            e.printStackTrace();
        }
    }

    /**
     * Uses the same hidden one-listener method with a null listener and no options; the callback
     * gets true as soon as the invoke returns and false if any step throws.
     */
    public static void makeTranslucentSimple(Activity activity, TranslucentCallback callback) {
        try {
            Class<?> translucentConversionListenerClazz = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method m = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{translucentConversionListenerClazz});
            m.setAccessible(true);
            m.invoke(activity, new Object[]{null});
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Throwable th) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Hyphen-separated, zero-padded fields from year down to second, in the default locale and
     * time zone; a new format object is built at each call.
     */
    public static String getFormattedTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * Serializes the order with Gson, drops the bduss key, and hands the JSON, the current
     * activity and a PrepayRequest wrapping both callbacks to the shared ReaderLauncher. If the
     * JSON text is empty or cannot be parsed, the error is logged and openReader is never called,
     * so the callbacks in the request are not handed on.
     */
    public static final void submitWithSession(OrderInfo orderInfo, String productId, ResultCallback strCallback, ResultCallback errorCallback) {
        Activity activity = AppHost.getCurrentActivity();
        JSONObject json = null;
        String strOrderInfo = new Gson().toJson(orderInfo);
        PrepayRequest request = new PrepayRequest(strCallback, orderInfo, productId, errorCallback);
        try {
            if (!TextUtils.isEmpty(strOrderInfo)) {
                try {
                    JSONObject parsed = new JSONObject(strOrderInfo);
                    NovelAppHelper.getContext();
                    NovelUtils.getNullPlaceholder();
                    // a null value removes the key
                    parsed.put("bduss", null);
                    json = parsed;
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
            }
            if (json != null) {
                if (jsonRequester == null) {
                    jsonRequester = new ReaderLauncher();
                }
                jsonRequester.openReader(activity, json, request);
            }
        } catch (Exception e2) {
            Logger.error(e2.toString());
        }
    }

    /**
     * Rejects a null or empty product id or description by calling the failure callback without
     * any request. Otherwise posts the purchase JSON, with the price boxed as a Float and fixed
     * json_format and cashservice values, through NovelAdUtils.postDataWithLogin, naming
     * PrepayResponse as the response class, PrepayResultHandler for results, and a PrepayCallback
     * built with PurchaseHelper.INSTANCE and the error callback.
     */
    public static final void prePay(String mProductId, String mDesc, float mPrice, String mAppCode, ResultCallback mConfirmCallback, ResultCallback<String> mResultCallback) {
        Logger.info("NovelWalletManagerWrapper", "prePay: productId:" + mProductId + ",desc:" + mDesc + ",money:" + mPrice + ",appCode:" + mAppCode);
        PurchaseHelper purchaseHelper = PurchaseHelper.INSTANCE;
        PrepayResultHandler prepayResultHandler = new PrepayResultHandler(mResultCallback, mAppCode, mConfirmCallback);
        PrepayErrorCallback prepayErrorCallback = new PrepayErrorCallback(mResultCallback);
        if (mProductId == null || TextUtils.isEmpty(mProductId) || mDesc == null || TextUtils.isEmpty(mDesc)) {
            prepayErrorCallback.onFailure();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", mProductId);
            jsonObject.put("desc", mDesc);
            jsonObject.put("price", Float.valueOf(mPrice));
            jsonObject.put("json_format", 1);
            jsonObject.put("app_code", mAppCode);
            jsonObject.put("cashservice", "nuomipay");
            NovelAdUtils.postDataWithLogin("polymercashierpurchase", NovelAdConfig.PURCHASE_URL, jsonObject, PrepayResponse.class, prepayResultHandler, new PrepayCallback(purchaseHelper, prepayErrorCallback));
        } catch (JSONException e) {
            e.printStackTrace();
            prepayErrorCallback.onFailure();
        }
    }

    /**
     * While NovelAppHelper.enabled is set, starts from the https host, or http when HTTPS is off,
     * and lets the key_debug_fe_connect_url preference in NOVEL_SP_READER override it. Otherwise
     * BuildConfig's NOVEL_FE_HOST wins, with the same https or http host as its default.
     */
    public static String getFeHost() {
        String url = "https://frontend.example";
        if (NovelAppHelper.enabled) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance("NOVEL_SP_READER");
            if (!NovelUtils.isHttpsEnabled()) {
                url = "http://frontend.example";
            }
            SharedPreferences preferences = prefsHelper.preferences;
            if (preferences != null) {
                url = preferences.getString("key_debug_fe_connect_url", url);
            }
            Logger.debug("debug FEUrl : " + url);
            return url;
        }
        return BuildConfig.get("NOVEL_FE_HOST", !NovelUtils.isHttpsEnabled() ? "http://frontend.example" : url);
    }

    /**
     * Follows getFeHost's rules on the backend host, but with no BuildConfig lookup when the flag
     * is off; with HTTPS on and the flag off, the result is the https backend host followed by
     * /searchbox?action=novel.
     */
    public static String getSearchUrl() {
        Object[] objArr = new Object[1];
        String url = "https://backend.example";
        if (NovelAppHelper.enabled) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance("NOVEL_SP_READER");
            if (!NovelUtils.isHttpsEnabled()) {
                url = "http://backend.example";
            }
            SharedPreferences preferences = prefsHelper.preferences;
            if (preferences != null) {
                url = preferences.getString("key_debug_server_connect_url", url);
            }
            Logger.debug("debug QAUrl : " + url);
        } else if (!NovelUtils.isHttpsEnabled()) {
            url = "http://backend.example";
        }
        objArr[0] = url;
        return String.format("%s/searchbox?action=novel", objArr);
    }

    /**
     * Built on getFeHost, so it picks up the preference override or the BuildConfig value.
     */
    public static String getBoxNovelUrl() {
        return String.format("%s/boxnovel", getFeHost());
    }

    /** The book detail page, posted a book's gid; read from the setting at each call. */
    public static String getDetailUrl() {
        // Plain concatenation onto getBoxNovelUrl, so getFeHost's host rules apply here too.
        return getBoxNovelUrl() + "/detail?action=novel&type=detail";
    }

    /**
     * Writes out the same /boxnovel prefix as getBoxNovelUrl rather than calling it, and both
     * resolve the host the same way.
     */
    public static String getRecommendUrl() {
        return String.format("%s/boxnovel/recommend", getFeHost());
    }

    /**
     * The user's sign-in state, as the runtime reports it: signed in when it has a login uid.
     */
    public static boolean isLoggedIn() {
        // TextUtils.isEmpty treats null and empty alike, so either uid counts as signed out.
        return !TextUtils.isEmpty(runtime.NovelRuntime.getLoginUid(null));
    }
}
