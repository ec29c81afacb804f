package app.novel.reader;

import android.graphics.Bitmap;

public class BitmapCallbackTask implements Runnable {
    public final Bitmap bitmap;
    public final CoverBitmapCallback request;

    public BitmapCallbackTask(CoverBitmapCallback request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Delivers the bitmap to the reader callback together with the request's book and page
        // index.
        final CoverBitmapCallback callbackWrapper = this.request;
        callbackWrapper.readerCallback.onCoverLoaded(callbackWrapper.bookInfo, callbackWrapper.pageIndex, bitmap);
    }
}
