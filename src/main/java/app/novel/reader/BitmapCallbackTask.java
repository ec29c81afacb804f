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
        // Shows the download notification with the loaded cover, the request's book and its
        // status.
        final CoverBitmapCallback callbackWrapper = this.request;
        callbackWrapper.readerCallback.showNotification(callbackWrapper.bookInfo, callbackWrapper.pageIndex, bitmap);
    }
}
