/*
 * Ties PlaybackController to the reader view's lifetime, attaching the view's context on creation
 * and releasing it on destroy.
 */
package app.novel.lifecycle;

import android.content.Context;

import reader2.EmptyReaderViewListener;

import reader.playback.PlaybackController;

public class NovelLifecycleHandler extends EmptyReaderViewListener {
    @Override
    public void onCreateView(Context context) {
        PlaybackController.getInstance().attachContext(context);
    }

    @Override
    public void onDestroy(Context context) {
        PlaybackController.getInstance().releaseContext(context);
    }
}
