/*
 * Closes the float guide activity on click, first turning off reader touch when the user is not a
 * VIP.
 */
package app.novel.floatguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.reader.ReaderManager;

/** Close click listener that disables touch unless flagged, then finishes the activity */
public class CloseWithClaimClickListener implements View.OnClickListener {
  public final NovelFloatGuideActivity activity;
  public final boolean isVip;

  public CloseWithClaimClickListener(NovelFloatGuideActivity activity, boolean isVip) {
    this.activity = activity;
    this.isVip = isVip;
  }

  @Override
  public void onClick(View v) {
    // Touch stays enabled for VIPs; for everyone else the shared ReaderManager for this activity
    // is told to ignore touch.
    if (!isVip) {
      ReaderManager.getInstance(activity).setTouchEnabled(false);
    }
    activity.finish();
  }
}
