package adstat;

import android.content.Context;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import report.AdReportHelper;

/** The stats of the reward video ads. */
public final class NovelAdStat {

    private NovelAdStat() {
    }

    /** The video was paused at positionMs: reported as how long it played. */
    public static void reportVideoPause(Context context, AdScene scene, String positionMs, String extraParam) {
        long position;
        try {
            position = Long.parseLong(positionMs);
        } catch (NumberFormatException e) {
            position = -1;
        }
        AdReportHelper.reportPlayDuration(scene, CardElement.VIDEO, extraParam, position);
    }
}
