package novel.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap provider that ImageLoadRunnable calls getBitmap on, plus a setCancelled hook.
 */
public interface ImageSource {
    public void setCancelled(boolean cancel);
    public Bitmap getBitmap(Context context);
}
