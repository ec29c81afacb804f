/*
 * Sends each analytics event to two SDKs in turn, MobclickAgent first and TalkingDataSDK second,
 * so every public overload reports the same event id to both. Overloads without a Context use the
 * application context from MyApplication. Parameters are either a single label or a string map.
 */
package app.stats2;

import android.content.Context;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Analytics {


    public static void onEvent(Context context, String eventId) {
        UmengEvents.onEvent(context, eventId);
        TalkingDataEvents.onEvent(context, eventId);
    }

    public static void onEvent(String eventId) {
        onEvent(MyApplication.getContext(), eventId);
    }

    /**
     * The label form has no Context-free overload, so callers must supply a context.
     */
    public static void onEvent(Context context, String eventId, String label) {
        UmengEvents.onEvent(context, eventId, label);
        TalkingDataEvents.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        UmengEvents.onEvent(context, eventId, params);
        TalkingDataEvents.onEvent(context, eventId, params);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        onEvent(MyApplication.getContext(), eventId, params);
    }

    private static class UmengEvents {

        public static void onEvent(Context context, String eventId) {
            MobclickAgent.onEvent(context, eventId);
        }

        public static void onEvent(Context context, String eventId, String label) {
            MobclickAgent.onEvent(context, eventId, label);
        }

        public static void onEvent(Context context, String eventId, Map<String, String> params) {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    private static class TalkingDataEvents {

        public static void onEvent(Context context, String eventId) {
            // No label or parameters are given here, so a null map is passed.
            TalkingDataSDK.onEvent(context, eventId, null);
        }

        public static void onEvent(Context context, String eventId, String label) {
            // The label is wrapped as a one-entry map under key "label" and sent through the map
            // overload; for example, label "top" becomes {label=top}.
            onEvent(context, eventId, DataMap.create().putString("label", label));
        }

        public static void onEvent(Context context, String eventId, Map params) {
            TalkingDataSDK.onEvent(context, eventId, params);
        }
    }


}
