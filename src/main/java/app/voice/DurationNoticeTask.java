/*
 * Runnable that, when run, calls the notifier's showNotice with the value of the owner's outer
 * w(), the current time, and a fixed message saying the multi-role reading trial time is used up.
 */
package app.voice;

import bridge.AdBridge;
import org.geometerplus.fbreader.fbreader.VoicePlayManager$e;

public class DurationNoticeTask implements Runnable {
   public final AdBridge notifier;
   public final VoicePlayManager$e owner;

   public DurationNoticeTask(VoicePlayManager$e owner, AdBridge notifier) {
      this.owner = owner;
      this.notifier = notifier;
   }

   @Override
   public void run() {
      this.notifier.showNotice(this.owner.this$0.w(), System.currentTimeMillis(), "AI多角色朗读试听时长已用完");
   }
}
