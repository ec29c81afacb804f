/*
 * Static helpers for the reader's ad-authorization flow. They cover a login-cookied POST to the
 * search endpoint, throttled display of the buy-free ad tips toast, a guide activity launcher, a
 * customized toast, and remaining-time text in day, hour and minute units, plus small HTTP and
 * JSON helpers. The tips logic reads its limits from ReaderStateHolder.state.config and keeps its
 * counters in NovelPrefs and the default SharedPreferences. This means isAdAuthOff,
 * getAdAuthMaxCount and showBuyFreeAdAuthTips all depend on that one shared config.
 */
package novel.adauth;

import app.novel.ShowConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import novel.toast.ToastLog;

import app.novel.tasks.Logger;
import app.novel.tasks.NovelEventMarker;


import app.novel.ads.ResultCallback;

import novel.util.TypedTaskCallback;
import novel.util.NovelActivityUtils;

import network.http.HttpClientHolder;
import network.http.HttpRequest;
import network.http.HttpRequestBuilder;
import network.HttpResult;

import app.novel.act.BroadcastSender;
import app.novel.act.TimedToast;

import app.reader.data.AdDelegateHolder;

import app.novel.toast.ToastRunnable;

import account.NovelUtils;
import app.novel.reader.NovelPrefs;
import app.novel.reader.ReaderState;
import app.novel.reader.ReaderStateHolder;

import text.StringUtils;

import host.AppHost;

import java.net.ConnectException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelAdUtils {
    /**
     * Shared toast handle that AdAuthPresenter cancels on every refresh.
     */
    public static TimedToast adManager;

    /**
     * Posts result as JSON to the search URL with "&type=" + action appended; replies go through
     * TypedTaskCallback. Without network, error receives a ConnectException. A null error means failures
     * are dropped.
     */
    public static final <T> void postDataWithLogin(String action, int what, JSONObject result, Class data, final ResultCallback success, final ResultCallback error) {
        // Holds the failure from either branch so that the single error.onResult call at the end
        // can report it.
        Exception exception;
        if (NovelActivityUtils.isNetworkConnected()) {
            String url = AdDelegateHolder.convertPluginString(NovelActivityUtils.getSearchUrl() + "&type=" + action);
            HttpRequestBuilder builder = HttpClientHolder.getInstance().post(NovelAppHelper.getContext()).url(url);
            // The Cookie header value is BDUSS= followed by the user info string.
            StringBuilder cookie = new StringBuilder().append("BDUSS=");
            NovelAppHelper.getContext();
            HttpRequestBuilder withCookie = builder.addHeader("Cookie", cookie.append(novel.ui.NovelUtils.getUserInfo()).toString());
            NovelEventMarker eventMarker = NovelAppHelper.createBridge().bridge;
            if (eventMarker != null) {
                eventMarker.createStatistics(true, true);
            }
            HttpRequestBuilder params = withCookie.setParams(null);
            params.addParam("data", result.toString());
            // trace_log is sent only when a book key exists.
            if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
                params.addParam("trace_log", NovelUtils.getBookKey());
            }
            params.setMethod(11);
            params.setRequestCode(what);
            try {
                // The early return keeps a successful enqueue from reaching the error callback. An
                // exception thrown by build or enqueue falls through to it instead.
                params.build().enqueue(new TypedTaskCallback(data, success, error));
                return;
            } catch (Exception e) {
                exception = e;
                if (error == null) {
                    return;
                }
            }
        } else {
            if (error == null) {
                return;
            }
            exception = new ConnectException();
        }
        error.onResult(exception);
    }

    /**
     * Returns config.enabled, or false when there is no config. A true result makes
     * showBuyFreeAdAuthTips return at once.
     */
    public static boolean isAdAuthOff() {
        if (ReaderStateHolder.state.config == null) {
            return false;
        }
        return ReaderStateHolder.state.config.enabled;
    }

    /**
     * Shows the tips at most showTimes times per window of more than 168 hours, and only on every
     * showFreq-th eligible call. For example, with showFreq 3 and the tick at 0, call one stores
     * tick 1, call two stores tick 2, and call three sees 2+1 >= 3, shows the tips and resets the
     * tick to 0.
     */
    public static void showBuyFreeAdAuthTips() {
        if (isAdAuthOff()) {
            return;
        }
        ReaderState readerState = ReaderStateHolder.state;
        ShowConfig config = readerState.config;
        boolean shouldShow;
        // A missing config, a zero showFreq or a zero showTimes disables the tips entirely.
        if (config != null && config.showFreq != 0 && config.showTimes != 0) {
            int maxCount = getAdAuthMaxCount();
            boolean underWeeklyLimit;
            if (maxCount != 0) {
                // Elapsed hours use integer division. Exactly 168 hours since the first show does
                // not count as a new week, while 169 full hours does.
                long firstShowTime = NovelPrefs.getBuyFreeAdFirstShowTime();
                // A new week (168 hours) started, or this week's limit is not reached yet
                underWeeklyLimit = (System.currentTimeMillis() - firstShowTime) / 3600000L > 168L
                        || NovelPrefs.getWeeklyShowCount() < maxCount;
            } else {
                underWeeklyLimit = false;
            }
            if (underWeeklyLimit) {
                ShowConfig currentConfig = readerState.config;
                // showFreq is read again here and becomes 0 if the config has gone. With showFreq
                // 0 or 1, every eligible call shows the tips, because tick+1 is always at least 1.
                int showFreq = currentConfig == null ? 0 : currentConfig.showFreq;
                if (NovelPrefs.getBuyFreeAdTipsTick() + 1 >= showFreq) {
                    shouldShow = true;
                } else {
                    NovelPrefs.setBuyFreeAdTipsTick(NovelPrefs.getBuyFreeAdTipsTick() + 1);
                    shouldShow = false;
                }
            } else {
                shouldShow = false;
            }
        } else {
            shouldShow = false;
        }
        if (shouldShow) {
            Context context = NovelAppHelper.getContext();
            // The toast is posted to the main thread, and the show time is then saved as the last
            // show time.
            novel.stats.NovelUtils.postToMainThreadSafe(new ToastRunnable(context));
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
            edit.putLong("novel_buy_free_ad_auth_tips_last_show_time", currentTimeMillis);
            edit.apply();
            int adAuthMaxCount = getAdAuthMaxCount();
            if (adAuthMaxCount != 0) {
                // A show more than 168 hours after the window's first show starts a new window,
                // with this time as its start and a count of 1. Otherwise the count goes up by one
                // but never beyond maxCount.
                if ((currentTimeMillis - NovelPrefs.getBuyFreeAdFirstShowTime()) / 3600000L > 168L) {
                    SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
                    edit2.putLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", currentTimeMillis);
                    edit2.apply();
                    NovelPrefs.setWeeklyShowCount(1);
                } else {
                    int weeklyShowCount = NovelPrefs.getWeeklyShowCount();
                    if (weeklyShowCount < adAuthMaxCount) {
                        NovelPrefs.setWeeklyShowCount(weeklyShowCount + 1);
                    }
                }
                NovelPrefs.setBuyFreeAdTipsTick(0);
            }
        }
    }

    /**
     * Returns config.showTimes, or 0 when there is no config; showBuyFreeAdAuthTips treats 0 as
     * never show.
     */
    public static int getAdAuthMaxCount() {
        if (ReaderStateHolder.state.config == null) {
            return 0;
        }
        return ReaderStateHolder.state.config.showTimes;
    }

    /**
     * Nothing starts when there is no top activity. FLAG_ACTIVITY_NEW_TASK is added to the launch
     * intent.
     */
    public static void startAdAuthGuideActivity() {
        if (AppHost.getTopActivity() == null) {
            return;
        }
        Intent action = new Intent(AppHost.getTopActivity(), NovelFloatGuideActivity.class);
        action.putExtra("guide_type", "buy_free_ad_auth_dlg");
        action.putExtra("is_fullscreen", true);
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHost.getTopActivity().startActivity(action);
    }

    @SuppressLint("PrivateResource")
    public static Toast createToast(Context context) {
        Toast makeText = new Toast(context);
        makeText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_84dp));
        makeText.setDuration(Toast.LENGTH_LONG);
        ToastLog.setAnimation(makeText, R.style.toast_animation);
        // Adjust the hidden window params of the toast through reflection
        try {
            Object privateField = novel.ui.NovelUtils.getPrivateField(makeText, "mTN");
            if (privateField != null) {
                privateField = novel.ui.NovelUtils.getPrivateField(privateField, "mParams");
                if (privateField instanceof WindowManager.LayoutParams) {
                    ((WindowManager.LayoutParams) privateField).flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return makeText;
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and picks a text form. More than 999
     * days gives "999+天", and under a minute with seconds left gives "1分钟". Zero or any negative
     * input returns null, because every part is then at most 0. For example, 3600 gives
     * formatUnit(1, "小时"), and 90000 (1 day and 1 hour) goes to the branch that appends hours to
     * "1天".
     */
    public static String formatRemainingTime(int remainingTime) {
        int seconds = remainingTime % 60;
        int minutes = remainingTime / 60 % 60;
        int hours = remainingTime / 3600 % 24;
        int days = remainingTime / 86400;
        String result;
        if (days > 999) {
            result = "999+天";
        } else if (days > 0) {
            result = hours <= 0 && minutes <= 0 && seconds <= 0 ? StringUtils.formatUnit(days, "天")
                    : hours == 23 ? StringUtils.formatUnitWithBuilder(days, 1, new StringBuilder(), "天")
                    : StringUtils.formatUnitWithBuilder(hours, 1, new StringBuilder().append(days).append("天"), "小时");
        } else {
            StringBuilder remaining;
            if (hours > 0) {
                if (minutes <= 0 && seconds <= 0) {
                    return StringUtils.formatUnit(hours, "小时");
                }
                if (minutes == 59) {
                    return StringUtils.formatUnitWithBuilder(hours, 1, new StringBuilder(), "小时");
                }
                remaining = new StringBuilder();
                remaining.append(hours);
                remaining.append("小时");
            } else {
                if (minutes <= 0) {
                    return seconds > 0 ? "1分钟" : null;
                }
                if (seconds <= 0) {
                    return StringUtils.formatUnit(minutes, "分钟");
                }
                remaining = new StringBuilder();
            }
            // Reached with a builder already holding "<hours>小时" when hours > 0, or with an empty
            // builder when only minutes and seconds remain.
            result = StringUtils.formatUnitWithBuilder(minutes, 1, remaining, "分钟");
        }
        return result;
    }

    /**
     * Sends a blocking GET with a 5 s connect timeout and 3 s read and write timeouts. It returns
     * "" for an empty uri, no network, a failed response or any exception. If reading the body
     * fails, an empty byte array is still passed to bytesToString.
     */
    public static String requestRangeText(String uri, String from) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        try {
            HttpRequestBuilder requestBuilder = HttpClientHolder.getInstance().get(NovelAppHelper.getContext());
            if (!TextUtils.isEmpty(from)) {
                requestBuilder.addHeader("Content-Range", "bytes=" + from);
            }
            requestBuilder.connectTimeout(5000).readTimeout(3000).writeTimeout(3000).url(uri);
            HttpRequest request = requestBuilder.build();
            if (NovelActivityUtils.isNetworkConnected()) {
                HttpResult run = request.execute();
                if (run != null && run.response.isSuccessful()) {
                    byte[] bytes;
                    try {
                        bytes = run.response.body().bytes();
                    } catch (Exception e) {
                        e.printStackTrace();
                        bytes = new byte[0];
                    }
                    if (bytes != null) {
                        return BroadcastSender.bytesToString(bytes);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    /**
     * Only non-empty arguments become keys, so four empty arguments produce "{}"; a JSONException
     * yields "".
     */
    public static String buildBookStatusJson(String publicStatus, String status, String chapterCount, String lastChapterIndex) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(publicStatus)) {
                jsonObject.put("public_status", publicStatus);
            }
            if (!TextUtils.isEmpty(status)) {
                jsonObject.put("status", status);
            }
            if (!TextUtils.isEmpty(chapterCount)) {
                jsonObject.put("chapter_count", chapterCount);
            }
            if (!TextUtils.isEmpty(lastChapterIndex)) {
                jsonObject.put("last_chapter_index", lastChapterIndex);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Empty input, unparsable JSON or a missing key all give "". Non-string values come back as
     * their text form, for example 5 becomes "5".
     */
    public static String getJsonString(String jsonStr, String string) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return new JSONObject(jsonStr).optString(string, "");
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * True only when a config exists and its remindTime is non-zero.
     */
    public static boolean isFreeAdEnabled() {
        if (ReaderStateHolder.state.config == null) {
            return false;
        }
        return ReaderStateHolder.state.config.remindTime != 0;
    }
}
