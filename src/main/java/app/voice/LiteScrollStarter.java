/*
 * Delayed second step of LiteVoiceStarter; it resumes the starter's voice manager.
 */
package app.voice;

public class LiteScrollStarter implements Runnable {
   public final LiteVoiceStarter starter;

   public LiteScrollStarter(LiteVoiceStarter starter) {
      this.starter = starter;
   }

   @Override
   public void run() {
      this.starter.manager.resume();
   }
}
