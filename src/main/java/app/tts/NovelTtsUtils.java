/*
 * Static helpers for the listening feature: a check that shows a guide dialog when global
 * listening support changes, a mobile-network reminder check, a test of whether the current page
 * may show the listening bar, and a typed lookup of intent extras. Stored support state and
 * reminder settings share the NOVEL_SP_GLOBAL_TTS preferences.
 */
package app.tts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSearchResultActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;
import com.baidu.searchbox.story.ReaderStartActivity;

import host.AppHost;
import novel.util.NovelActivityUtils;
import reader.playback.PlaybackController;
import prefs.PrefsHelper;
import reader.playback.ReaderState;
import novel.voice.ReaderMessageSender;

public abstract class NovelTtsUtils {

    /**
     * 检查是否支持全局听书
     */
    public static void checkGlobalTtsSupport(final TtsResultCallback<Boolean> callback, boolean isFromGuideInBookShelf) {
        // Compares current support with the value stored last time; missing preferences count as
        // false, so on a first run with support active the dialog is shown.
        boolean isSupport = PlaybackController.getInstance().isActive();
        SharedPreferences preferences = PrefsHelper.get("NOVEL_SP_GLOBAL_TTS").preferences;
        boolean isSupportLast = preferences != null
                ? preferences.getBoolean("key_last_time_support_global_tts", false) : false;
        // Unchanged: report the current value at once without a dialog.
        if (isSupport == isSupportLast) {
            if (callback != null) {
                callback.onResult(isSupport);
            }
            return;
        }
        // Changed: the new value is stored before the dialog is asked for, so it is offered once
        // per change; the callback is then reached only through the dialog's ConfirmCallback and
        // is not called if TtsDialogs returns without showing.
        PrefsHelper.get("NOVEL_SP_GLOBAL_TTS").putBoolean("key_last_time_support_global_tts", isSupport);
        TtsDialogs.showGlobalTtsGuideDialog(isSupport, callback, isFromGuideInBookShelf);
    }

    /**
     * 检查是否需要提示是在移动网络播放
     */
    public static boolean checkMobileNetworkReminder() {
        // On Wi-Fi no reminder is needed.
        boolean isWifiConnected = NovelActivityUtils.isWifiConnected();
        if (isWifiConnected) {
            return false;
        }
        SharedPreferences preferences = PrefsHelper.get("NOVEL_SP_GLOBAL_TTS").preferences;
        long noMoreRemindTime = preferences != null
                ? preferences.getLong("key_mobile_network_no_more_remind_time", 0L) : 0L;
        // The reminder is due once the stored no-more-remind time has passed; an unset time of 0
        // is always in the past.
        boolean needReminder = noMoreRemindTime < System.currentTimeMillis();
        // Within the quiet period the stored tone-quality flag is sent on instead; for example, a
        // time one hour ahead returns false and reports the saved flag.
        if (!needReminder) {
            SharedPreferences qualityPreferences = PrefsHelper.get("NOVEL_SP_GLOBAL_TTS").preferences;
            boolean isHigh = qualityPreferences != null
                    ? qualityPreferences.getBoolean("key_mobile_network_default_tone_quality", false) : false;
            ReaderMessageSender.getInstance().notifySynthesizerDataChanged(isHigh);
        }
        return needReminder;
    }

    // 页面目前支持显示听书播放条
    public static boolean isTtsAllowedOnCurrentPage() {
        // Two lookups: the current activity for the type checks and the top activity for the lite
        // reader class-name check.
        Activity activity = AppHost.getCurrentActivity();
        // An active reader allows the bar on any page.
        boolean isHasOpened = ReaderState.isFbReaderActive();
        if (isHasOpened) {
            return true;
        }
        boolean isLiteReader = false;
        // Any failure here, such as a missing top activity, just leaves isLiteReader false.
        try {
            if ("com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"
                    .equals(AppHost.getTopActivity().getClass().getName())) {
                isLiteReader = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null activity fails every instanceof test, so then only the reader or lite reader
        // cases can return true.
        return isLiteReader || activity instanceof ReaderPluginInvokeShareMenuActivity
                || activity instanceof NovelShelfEditActivity
                || activity instanceof NovelHomeActivity
                || activity instanceof NovelPayActivity
                || activity instanceof DiscoveryThirdNovelDetailActivity
                || activity instanceof DiscoveryNovelCommentActivity
                || activity instanceof DiscoveryNovelWebCommentActivity
                || activity instanceof DiscoveryNovelWriteCommentActivity
                || activity instanceof NovelInputUserNameActivity
                || activity instanceof ReaderStartActivity
                || activity instanceof com.smart.app.jijia.pelnevel.reader.setting.ReadingSettingsActivity
                || activity instanceof DiscoveryNovelSecondActivity
                || activity instanceof DiscoveryNovelPersonalActivity
                || activity instanceof DiscoveryNovelSearchResultActivity
                || activity instanceof DiscoveryNovelSpecialActivity
                || activity instanceof DiscoveryNovelDetailActivity
                || activity instanceof NovelFloatGuideActivity
                || activity instanceof NovelShelfGroupActivity
                || activity instanceof NovelVoicePlayerActivity;
    }

    /**
     * Returns defaultValue when the intent, its extras or the stored value is null, or when
     * reading extras throws. The cast to T is unchecked, so a value of another type is returned as
     * is and fails only where the caller uses it as T.
     */
    public static <T> T getIntentExtra(Intent intent, String extra, T defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            T result;
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return defaultValue;
            }
            result = (T) extras.get(extra);
            if (result == null) {
                result = defaultValue;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
