package adstat;

import android.content.Context;

import ad.model.AdContainer;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import defaults.TitleProvider;
import report.AdReportHelper;

/** The stats of the reward video ads. */
public final class NovelAdStat {

    private NovelAdStat() {
    }

    /** The video was paused at positionMs: reported as how long it played. */
    public static void reportVideoPause(Context context, AdScene scene, String positionMs, String extraParam) {
        long position;
        try {
            // A null or non-numeric position, e.g. "" or "12.5", is reported as -1 instead of
            // failing.
            position = Long.parseLong(positionMs);
        } catch (NumberFormatException e) {
            position = -1;
        }
        AdReportHelper.reportPlayDuration(scene, CardElement.VIDEO, extraParam, position);
    }

    /** The item the reward video is played as; null when the video has no url to play. */
    public static TitleProvider buildAdFromItem(AdContainer.VideoInfo video) {
        if (video == null || android.text.TextUtils.isEmpty(video.url)) {
            return null;
        }
        // The returned item carries nothing of the video; only the url check decides between null
        // and an item.
        return new TitleProvider();
    }
}
