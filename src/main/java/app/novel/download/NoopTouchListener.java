/*
 * Touch listener that returns true for every event. The view it is attached to therefore never
 * receives touches in its own onTouchEvent.
 */
package app.novel.download;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class NoopTouchListener implements View.OnTouchListener {
    public NoopTouchListener(NovelDownloadListActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
