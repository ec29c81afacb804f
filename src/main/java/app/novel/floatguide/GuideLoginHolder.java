package app.novel.floatguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.ads.FreeAdManager;

/** Requests a login and finishes the guide activity with the result */
public class GuideLoginHolder {
  /**
   * Holds the guide activity, which the login callback finishes once a result arrives.
   */
  public final NovelFloatGuideActivity activity;

  public GuideLoginHolder(NovelFloatGuideActivity activity) {
    this.activity = activity;
  }

  /** Register callback for login result */
  public void registerLoginCallback() {
    // The callback finishes the activity whether login succeeds or fails.
    FreeAdManager.instance.requestFreeAd(
            new GuideLoginResultCallback(this));
  }
}
