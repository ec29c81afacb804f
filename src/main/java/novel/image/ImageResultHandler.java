/*
 * Handler base that casts each message's obj to a Bitmap and passes it to onBitmapLoaded on the
 * handler's thread.
 */
package novel.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public abstract class ImageResultHandler extends Handler {
  public abstract void onBitmapLoaded(Bitmap resultBitmap);
  
  @Override
  public void handleMessage(Message message) {
    onBitmapLoaded((Bitmap) message.obj);
  }
}
