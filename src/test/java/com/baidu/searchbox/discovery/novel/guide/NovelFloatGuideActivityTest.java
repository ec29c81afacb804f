/*
 * Drives the shelf-position guide through NovelJavaScriptInterface.showFloatGuide, then runs the
 * guide screen's life cycle with a static listener attached. The first call starts nothing. Once
 * NewUserPopupHelper.lastClaimTime is set, a call starts the guide with guide_type
 * "shelf_position_guide" and stores a true preference under that key. That stored flag keeps a
 * third call from starting anything. The listener is registered statically, so it is removed
 * before the results are checked.
 */
package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import app.novel.detail.NovelJavaScriptInterface;
import app.novel.floatguide.NewUserPopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: the shelf-position guide floats over the page once, and the guide views hear the screen's life. */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideActivityTest {

    @Test
    public void shelfGuideOpensOnceAndTellsItsListeners() {
        Application app = RuntimeEnvironment.getApplication();
        NovelJavaScriptInterface js = new NovelJavaScriptInterface(app, null);
        // A new user is first offered the new-user gift popup instead of the guide.
        js.showFloatGuide(true);
        assertNull(shadowOf(app).getNextStartedActivity());
        // After this claim time is set, the next call opens the guide, so a claim time stands for
        // the popup having been dealt with.
        NewUserPopupHelper.lastClaimTime = System.currentTimeMillis();
        js.showFloatGuide(true);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("shelf_position_guide", guide.getStringExtra("guide_type"));
        // The flag lives in the default shared preferences under the same key as the guide type,
        // and it is what blocks the next call.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("shelf_position_guide", false));
        js.showFloatGuide(true);
        assertNull(shadowOf(app).getNextStartedActivity());

        final List<String> heard = new ArrayList<>();
        NovelFloatGuideActivity.LifecycleListener listener = new NovelFloatGuideActivity.LifecycleListener() {
            public void onActivityCreate(Activity a) { heard.add("create"); }
            public void onActivityResume(Activity a) { heard.add("resume"); }
            public void onActivityDestroy(Activity a) { heard.add("destroy"); }
        };
        NovelFloatGuideActivity.addLifecycleListener(listener);
        ActivityController<NovelFloatGuideActivity> c = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup();
        assertFalse(c.get().isFinishing());
        // The guide's window must carry FLAG_FULLSCREEN, checked with a bitwise and against its
        // layout flags.
        assertTrue((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Pause and stop add nothing to the list; only create, resume and destroy reach the
        // listener, and they arrive in that order.
        c.pause().stop().destroy();
        NovelFloatGuideActivity.removeLifecycleListener(listener);
        assertEquals("[create, resume, destroy]", heard.toString());

        // A guide without a type shows nothing.
        assertTrue(Robolectric.buildActivity(NovelFloatGuideActivity.class, new Intent(app, NovelFloatGuideActivity.class)).setup().get().isFinishing());
    }
}
