/*
 * Closes the comment activity on a click: a FinishActivityTask is posted on the clicked view with
 * the delay from getCommentLimit, and the soft keyboard is hidden meanwhile.
 */
package app.novel.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class CommentCloseListener implements View.OnClickListener {
  public final DiscoveryNovelWebCommentActivity activity;

  public CommentCloseListener(DiscoveryNovelWebCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Posted before the keyboard call but run only after the delay, so the hide request is issued
    // while the activity is still open.
    v.postDelayed(new FinishActivityTask(this),
      DiscoveryNovelWebCommentActivity.getCommentLimit(activity));
    InputMethodManager inputMethodManager =
      (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }
}
