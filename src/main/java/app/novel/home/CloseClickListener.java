package app.novel.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * The shelf edit screen's "finished" button: leaves edit mode and closes the screen.
 */
public class CloseClickListener implements View.OnClickListener {
    public final NovelShelfEditActivity activity;

    public CloseClickListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The whole action is finishing the activity. No selection state is changed here.
        activity.finish();
    }
}
