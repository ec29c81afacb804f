package novel.common.reader.web.kernel.config;

import android.content.Context;

/**
 * The web kernel's configuration, one for the application. The novel web tabs reset it before
 * they create their web view.
 */
public class WebViewConfig {
    /**
     * Set once, under the class lock, by getInstance; read without the lock afterwards.
     */
    private static volatile WebViewConfig instance;

    public final Context context;
    /**
     * Whether a kernel other than the system web view is in use. The app ships only the system
     * web view, so it starts, and is reset to, false.
     */
    public boolean enabled;

    private WebViewConfig(Context context) {
        this.context = context;
    }

    /**
     * The first call's context wins; later calls get the same instance whatever context they pass.
     */
    public static WebViewConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (WebViewConfig.class) {
                if (instance == null) {
                    // Keeps the application context, so the instance holds no activity; a null
                    // context leaves context null.
                    instance = new WebViewConfig(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void reset() {
        enabled = false;
    }
}
