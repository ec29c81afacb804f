package com.smart.app.jijia.freenovel;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as Android runs it. Robolectric's own shadow of it keeps the tabs in a list of its own and
 * puts their buttons outside the tab widget, where no tap switches the tab; this one leaves TabHost's
 * code to run (robolectric.properties names it).
 */
@Implements(TabHost.class)
public class TabHostAsOnDevice extends ShadowViewGroup {

    /** A tab's spec as Android runs it (Robolectric's shadow keeps its indicator from the tab host). */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecAsOnDevice {
    }
}
