/*
 * Closes the float guide activity on click and reports a close event for the popup.
 */
package app.novel.floatguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;


public class CloseClickListener implements View.OnClickListener {
  public final NovelFloatGuideActivity activity;

  public CloseClickListener(NovelFloatGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    // Reported after finish() is requested, so the event is still sent as the activity winds down.
    novel.ui.NovelUtils.reportNovelEvent("835", "click", "1days_adopted_popup", "close");
  }
}
