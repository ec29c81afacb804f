package page;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;

import novel.util.NovelActivityUtils;
import novelsdk.core.reader.member.pay.MemberLauncher;

/**
 * Starts the pages the voice player's menu messages ask for (qe.TtsMenuMessageHandler): the
 * ad-free VIP purchase, sign-in and the pay page. An intent carried by the message is started as
 * it is; without one the default page opens.
 */
public final class AdConfig {
    private AdConfig() {
    }

    /**
     * An intent carried by the message is started as it is; without one, MemberLauncher opens its
     * "memberReaderTTS" page.
     */
    public static void startAdVip(Activity activity, Intent intent) {
        if (intent != null) {
            NovelActivityUtils.startActivitySafely(activity, intent);
        } else {
            MemberLauncher.getInstance(activity).launch("memberReaderTTS");
        }
    }

    /**
     * Without an intent, the reader sign-in page opens with LOGIN_SOURCE set to "novel_tts".
     */
    public static void startLogin(Activity activity, Intent intent) {
        if (intent == null) {
            intent = new Intent(activity, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_SOURCE", "novel_tts");
        }
        NovelActivityUtils.startActivitySafely(activity, intent);
    }

    /**
     * Without an intent, the pay page opens with the "tts" source.
     */
    public static void startPay(Activity activity, Intent intent) {
        if (intent != null) {
            NovelActivityUtils.startActivitySafely(activity, intent);
        } else {
            NovelPayActivity.startPayPage(activity, "tts");
        }
    }
}
