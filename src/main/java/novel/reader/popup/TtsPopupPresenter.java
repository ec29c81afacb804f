/*
 * Logs the read-aloud popup's display as two events: a book "show" event and an ad event tagged
 * "tts_free" with "encourage". The activity is held through a weak reference, so the presenter
 * does not keep it alive.
 */
package novel.reader.popup;

import android.app.Activity;

import novel.stats.NovelUtils;
import java.lang.ref.WeakReference;

import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;

public class TtsPopupPresenter {

    public WeakReference<Activity> activityRef;
    public TtsJiliInfo listener;

    public TtsPopupPresenter(Activity activity, TtsJiliInfo listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public void showTtsPopup() {
        NovelUtils.logBookEvent("novel", "show", "tts_popup", null, null, null, null, null);
        NovelUtils.logAdEvent("novel", "show", "afd", "1429", "tts_free", null, "encourage");
    }
}
