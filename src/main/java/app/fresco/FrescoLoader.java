package app.fresco;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a network image in an image view, through the image library on the class path.
 */
public final class FrescoLoader {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FrescoLoader instance;

    private FrescoLoader() {
    }

    public static FrescoLoader getInstance() {
        if (instance == null) {
            synchronized (FrescoLoader.class) {
                if (instance == null) {
                    instance = new FrescoLoader();
                }
            }
        }
        return instance;
    }

    public void display(String url, ImageView view) {
        // A null view or an empty url is ignored, so the view keeps whatever it showed.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }
}
