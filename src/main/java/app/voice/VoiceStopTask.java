/*
 * Runnable that, when run, calls VoicePlayManager's static h and then c on the holder's manager,
 * always in that order.
 */
package app.voice;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoiceStopTask implements Runnable {
   public final VoiceStopHolder holder;

   public VoiceStopTask(VoiceStopHolder holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      VoicePlayManager.h(this.holder.manager);
      VoicePlayManager.c(this.holder.manager);
   }
}
