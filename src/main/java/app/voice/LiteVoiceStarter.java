/*
 * Starts voice playback in the lite reader activity. The activity is prepared for playback first.
 * LiteScrollStarter then resumes the manager 500 ms later.
 */
package app.voice;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class LiteVoiceStarter implements Runnable {
   public final LiteReaderActivity activity;
   public final VoicePlayManager manager;

   public LiteVoiceStarter(VoicePlayManager manager, LiteReaderActivity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.preparePlayback();
      // Resume is deferred through the activity's runDelayed, so preparePlayback always runs
      // before the manager resumes.
      this.activity.runDelayed(new LiteScrollStarter(this), 500L);
   }
}
