package option.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.BookmarkBridge;
import app.reader.controller.ReaderController;
import app.reader.prefs.ScrollState;
import app.reader.settings.ReadMode;

/** The SDK reader's settings: what the reader sets is kept in its option store and read back by the next reader. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceOptionTest {
    private Application app;

    @Before
    public void freshStore() {
        app = RuntimeEnvironment.getApplication();
        // With the instance cleared, the next access opens a store for this application and not
        // one left by an earlier test.
        BookmarkBridge.instance = null;   // the store of this test's application
    }

    @Test
    public void colourProfileOutlivesTheReader() {
        ReaderController reader = new ReaderController(app);
        // "simple" is what a reader gets when no profile is stored.
        assertEquals("simple", reader.getColorProfile());
        reader.setColorProfile("parchment");
        // Switching to the dark profile caches the day profile that was set before it,
        // "parchment".
        reader.setColorProfile("defaultDark");

        ReaderController next = new ReaderController(app);
        assertEquals("defaultDark", next.getColorProfile());
        assertEquals("parchment", next.getCachedColorProfile());   // the day profile to go back to

        // choosing the default again drops the stored entry
        next.setColorProfile("simple");
        // A null lookup shows the entry was removed, not stored as "simple".
        assertNull(BookmarkBridge.instance.lookup("Options", "ColorProfile", null));
        assertEquals("simple", new ReaderController(app).getColorProfile());
    }

    @Test
    public void storedTextIsCheckedWhenRead() {
        // init prepares the store that BookmarkBridge.instance then refers to.
        ZLSQLiteConfig.init(app);
        BookmarkBridge store = BookmarkBridge.instance;
        store.store("Scrolling", "AnimationSpeed", "50");   // range 1..10
        store.store("Scrolling", "ReadMode", "sideways");   // no such mode
        store.store("Scrolling", "Horizontal", "FALSE");    // only "true"/"false" count
        ScrollState scroll = new ScrollState();
        // The stored 50 is read back as the upper bound, 10.
        assertEquals(10, scroll.animationSpeedOption.getValue());
        // Unknown mode text falls back to curl.
        assertEquals(ReadMode.curl, scroll.readModeOption.getValue());
        // "FALSE" is not accepted, so the option keeps its default of true.
        assertTrue(scroll.rightToLeftOption.getValue());

        store.store("Scrolling", "Horizontal", "false");
        store.store("Options", "PrefetchNumber", "many");
        assertFalse(new ScrollState().rightToLeftOption.getValue());
        // Text that does not parse as a number gives the default of 6.
        assertEquals(6, new ReaderController(app).prefetchNumberOption.getValue());

        // a value set out of range is kept at the bound
        scroll.animationSpeedOption.setValue(0);
        // setValue(0) is stored as 1, and a fresh ScrollState reads back 1.
        assertEquals(1, new ScrollState().animationSpeedOption.getValue());
    }
}
