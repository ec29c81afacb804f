/*
 * Closes the guide activity behind a GuideLoginHolder once the login result arrives, refreshing
 * the ad show state on both outcomes.
 */
package app.novel.floatguide;

import ads.LoginResultCallback;
import app.novel.ads.NovelAdUtils;

/** Handle login result */
public class GuideLoginResultCallback implements LoginResultCallback {
  public final GuideLoginHolder activity;

  public GuideLoginResultCallback(GuideLoginHolder activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean success) {
    if (!success) {
      activity.activity.finish();
    }
    NovelAdUtils.updateAdShowState();
    activity.activity.finish();
  }
}
