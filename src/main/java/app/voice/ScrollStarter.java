/*
 * Delayed second step of FBReaderVoiceStarter; it resumes the starter's voice manager.
 */
package app.voice;

public class ScrollStarter implements Runnable {
   public final FBReaderVoiceStarter starter;

   public ScrollStarter(FBReaderVoiceStarter starter) {
      this.starter = starter;
   }

   @Override
   public void run() {
      this.starter.manager.resume();
   }
}
