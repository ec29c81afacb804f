/*
 * Finishes the activity held by a CommentCloseListener when run, reaching it through the listener.
 */
package app.novel.tasks;

public class FinishActivityTask implements Runnable {
  public final CommentCloseListener listener;

  public FinishActivityTask(CommentCloseListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.activity.finish();
  }
}
