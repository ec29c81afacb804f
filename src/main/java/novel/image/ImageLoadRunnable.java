/*
 * Background job that gets a bitmap from its ImageSource and, unless cancelled, sends it as
 * message 0 to the attached ImageResultHandler, which delivers it on that handler's thread.
 */
package novel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

public class ImageLoadRunnable implements Runnable {
    public boolean cancelled = false;
    public Context context;
    public ImageSource source;
    /**
     * Not set by the constructor; assign it before run, or the bitmap is loaded and then dropped.
     */
    public ImageResultHandler handler;

    public ImageLoadRunnable(Context mContext, ImageSource source) {
        this.source = source;
        this.context = mContext;
    }

    @Override
    public void run() {
        if (source != null) {
            Bitmap result = source.getBitmap(context);
            if (result != null && handler != null) {
                if (!cancelled) {
                    Message msg = handler.obtainMessage(0, result);
                    handler.sendMessage(msg);
                }
            }

            context = null;
        }
    }
}
