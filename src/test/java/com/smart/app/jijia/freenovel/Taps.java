package com.smart.app.jijia.freenovel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** Taps a control as its user can: only once the screen is laid out and it shows with a size (a row of 0x0 can't be tapped). */
public final class Taps {

    private Taps() {
    }

    public static void tap(View control) {
        // Idled first so that pending layout and posted work are done before the size is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Views without an id (View.NO_ID, -1) are named by toString.
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
        assertTrue(name + " shows", control.isShown());
        assertTrue(name + " has a size: " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }
}
