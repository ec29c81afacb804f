/*
 * Starts voice playback in the FBReader activity in two steps. First it hides the reader's menu.
 * Then, 500 ms later, ScrollStarter calls resume() on the voice manager.
 */
package app.voice;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class FBReaderVoiceStarter implements Runnable {
   public final FBReader reader;
   public final VoicePlayManager manager;

   public FBReaderVoiceStarter(VoicePlayManager manager, FBReader reader) {
      this.manager = manager;
      this.reader = reader;
   }

   @Override
   public void run() {
      this.reader.hideMenuForVoice();
      // The delayed ScrollStarter reaches back through this starter to its manager, so resume runs
      // on the reader's handler rather than inside this call.
      this.reader.postDelayed(new ScrollStarter(this), 500L);
   }
}
