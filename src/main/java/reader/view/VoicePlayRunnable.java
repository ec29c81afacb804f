/*
 * Resumes the voice play manager it was built with each time it runs.
 */
package reader.view;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class VoicePlayRunnable  implements Runnable{
    public final VoicePlayManager manager;

    public VoicePlayRunnable(ZLAndroidWidget widget, VoicePlayManager voicePlayManager) {
        manager = voicePlayManager;
    }

    @Override
    public void run() {
        manager.resume();
    }
}
