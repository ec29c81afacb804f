/*
 * Finishes the guide activity held by the given BuyAuthInfo once a login result arrives,
 * refreshing the ad show state whatever the result.
 */
package app.novel.floatguide;

import ads.LoginResultCallback;
import app.novel.ads.NovelAdUtils;

/** Handle login result */
public class BuyAuthLoginResultCallback implements LoginResultCallback {
  public final BuyAuthInfo holder;

  public BuyAuthLoginResultCallback(BuyAuthInfo holder) {
    this.holder = holder;
  }

  @Override
  public void onResult(boolean success) {
    if (!success) {
      holder.activity.finish();
    }
    // Runs for both results, so the ad state is refreshed even after a failed login.
    NovelAdUtils.updateAdShowState();
    holder.activity.finish();
  }
}
