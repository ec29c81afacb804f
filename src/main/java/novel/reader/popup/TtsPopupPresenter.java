package novel.reader.popup;

import android.app.Activity;

import novel.stats.NovelUtils;
import java.lang.ref.WeakReference;

import com.smart.app.jijia.freenovel.utils.ActionStub;

/**
 * Holds the activity weakly so the presenter does not keep a finished activity alive.
 */
public class TtsPopupPresenter {

    public WeakReference<Activity> activityRef;
    public ActionStub listener;

    public TtsPopupPresenter(Activity activity, ActionStub listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Only logs the show events; nothing is displayed here.
     */
    public void showTtsPopup() {
        NovelUtils.logBookEvent("novel", "show", "tts_popup", null, null, null, null, null);
        NovelUtils.logAdEvent("novel", "show", "afd", "1429", "tts_free", null, "encourage");
    }
}
