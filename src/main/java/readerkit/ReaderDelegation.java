package readerkit;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Opens the reader for a "novel" scheme call that came from another process: the call's params
 * come in the "extra_params" bundle under "DELEGATION_BUNDLE" (see NovelUtils.startDelegationActivity).
 */
public class ReaderDelegation extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or missing bundle leaves map null, and the activity just closes.
        Bundle params = getIntent() == null ? null : getIntent().getBundleExtra("extra_params");
        Serializable map = params == null ? null : params.getSerializable("DELEGATION_BUNDLE");
        // Any other payload type is ignored; the reader opens only for a map.
        if (map instanceof HashMap) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> headers = (HashMap<String, String>) map;
            Utility.openReader(this, headers, false);
        }
        // Finishes in every case, whether or not the reader opened.
        finish();
    }
}
