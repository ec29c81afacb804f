package hudongdata;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import hudong.HudongConfig;

/**
 * The interaction (hudong) settings per chapter, and the message channel of the reader's
 * interaction panel: a message shows the panel, hide closes it.
 */
public final class GidParser {
    public static Map<String, HudongConfig> cidMap = new HashMap<>();
    public static HudongConfig config;
    public static boolean needRefresh;
    public static boolean showing;
    public static Message lastMessage;

    private GidParser() {
    }

    public static HudongConfig getConfig() {
        return config;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void hide() {
        showing = false;
    }

    /** Posts the message (what, data) to the main thread, where it shows the panel. */
    public static void sendMessage(int what, Bundle data) {
        Message message = Message.obtain();
        message.what = what;
        message.setData(data);
        new Handler(Looper.getMainLooper()).post(() -> {
            lastMessage = message;
            showing = true;
        });
    }
}
