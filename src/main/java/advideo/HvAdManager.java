package advideo;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;

/**
 * The horizontal video ad of the reader: its player, view, url, data and callback.
 */
public final class HvAdManager {
    public static NovelAdHvPlayer player;
    public static Object adData;
    public static View adView;
    public static String adUrl;
    public static Object adCallback;
    public static String adExtra;

    private HvAdManager() {
    }

    /** Pauses the video; byUser says whether the user asked for it. */
    public static void pause(boolean byUser, boolean mute) {
        if (player != null) {
            // Muting happens before the pause and is not undone here.
            if (mute) {
                player.setMuted(true);
            }
            player.pause(byUser);
        }
    }

    /**
     * release is passed to the player's stop; without a player nothing happens.
     */
    public static void stop(boolean release) {
        if (player != null) {
            player.stop(release);
        }
    }
}
