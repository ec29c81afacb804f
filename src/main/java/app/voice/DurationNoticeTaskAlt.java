/*
 * Runnable like DurationNoticeTask: when run, it passes the owner's outer w() value, the current
 * time and the same fixed trial-time-used-up message to the notifier's showNotice.
 */
package app.voice;

import bridge.AdBridge;
import org.geometerplus.fbreader.fbreader.VoicePlayManager$e;

public class DurationNoticeTaskAlt implements Runnable {
   public final AdBridge notifier;
   public final VoicePlayManager$e owner;

   public DurationNoticeTaskAlt(VoicePlayManager$e owner, AdBridge notifier) {
      this.owner = owner;
      this.notifier = notifier;
   }

   @Override
   public void run() {
      this.notifier.showNotice(this.owner.this$0.w(), System.currentTimeMillis(), "AI多角色朗读试听时长已用完");
   }
}
