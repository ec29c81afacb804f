package app.reader;

import android.app.Activity;
import android.os.Bundle;

import app.reader.controller.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * Base of the reading screens: while one is alive, the reader's library knows it as its activity.
 */
public abstract class BaseReaderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast below relies on the library instance being a ReaderApp once initialize has run.
        ReaderApp.initialize(this);
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        app.activity = this;
    }

    @Override
    protected void onDestroy() {
        ZLibrary library = ZLibrary.Instance();
        // Cleared only if this activity is still the one held, so a newer reading screen that has
        // already registered keeps its reference.
        if (library instanceof ReaderApp && ((ReaderApp) library).activity == this) {
            ((ReaderApp) library).activity = null;
        }
        super.onDestroy();
    }
}
