package event;

import android.content.res.Configuration;
import android.view.KeyEvent;

/** The activity's events that a web container presenter handles for the page that holds it. */
public interface ActivityEventListener {
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Returns true when the presenter has handled the key, as Activity key callbacks expect.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onLowMemory();
}
