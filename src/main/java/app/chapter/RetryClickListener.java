/*
 * Sends a click on the retry view to the fragment's retry listener, if one is set at the time of
 * the click.
 */
package app.chapter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ChapterListFragment owner;

    public RetryClickListener(ChapterListFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        if (ChapterListFragment.getRetryListener(this.owner) != null) {
            ChapterListFragment.getRetryListener(this.owner).onClick(v);
        }
    }
}
