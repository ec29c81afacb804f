/*
 * Checks the float window's life cycle under Robolectric. FloatMonkManager.start asks for
 * FloatMonkService; the test builds and creates that service from the captured intent and reads
 * the views it added from the window manager shadow. Destroying the service must remove the
 * window, and a sideways drag must move it on x only. A close-system-dialogs broadcast with reason
 * homekey must stop the service. setUp nulls the static object fields of FloatWindowManager so no
 * window or state carries over between tests.
 */
package com.smart.system.advertisement.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/** The float window: the manager starts the service, which shows the window; the home key stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatMonkManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Field f : FloatWindowManager.class.getDeclaredFields()) {
            // Primitive statics are skipped because they cannot be set to null.
            if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** Starts the float window as the app does, and runs the service the system would start. */
    private ServiceController<FloatMonkService> start() {
        FloatMonkManager.getInstance().start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatMonkService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FloatMonkService.class, started).create();
    }

    private static List<View> windows(Context context) {
        // Lists the views added through this context's window manager, read from its shadow.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void serviceShowsTheFloatWindowAndRemovesItWhenStopped() {
        ServiceController<FloatMonkService> service = start();
        List<View> views = windows(service.get());
        assertEquals(1, views.size());
        assertTrue(views.get(0) instanceof FloatDragView);

        // destroy runs onDestroy, which must take the window away.
        service.destroy();

        assertTrue(windows(service.get()).isEmpty());
    }

    @Test
    public void draggingTheFloatWindowSidewaysMovesIt() {
        View view = windows(start().get()).get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        int y = params.y;

        // Press at (10, 10) and move to (90, 10): 80 pixels to the right and none down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 90, 10, 0));

        // x becomes 80, the 90 − 10 distance, and y keeps its starting value.
        assertEquals(80, params.x);
        assertEquals(y, params.y);
    }

    @Test
    public void homeKeyStopsTheFloatWindowService() {
        start();

        // The homekey reason marks a home key press, after which the service must be stopped.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FloatMonkService.class.getName(), stopped.getComponent().getClassName());
    }
}
