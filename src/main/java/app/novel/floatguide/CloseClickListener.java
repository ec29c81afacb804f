package app.novel.floatguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.reader.data.NovelUiUtils;

/**
 * Closes the guide and reports a close click on the adopted popup.
 */
public class CloseClickListener implements View.OnClickListener {
  public final NovelFloatGuideActivity activity;

  public CloseClickListener(NovelFloatGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    NovelUiUtils.reportNovelEvent("835", "click", "1days_adopted_popup", "close");
  }
}
