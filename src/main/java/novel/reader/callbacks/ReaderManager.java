/*
 * Single shared reader manager whose hooks do nothing: release and handleBroadcast are empty, and
 * shouldInterceptScheme returns false for any input, so schemes are never intercepted here.
 */
package novel.reader.callbacks;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;

public final class ReaderManager {

    public static final ReaderManager instance = new ReaderManager();

    public void release() {
    }

    public void handleBroadcast(Context context, Intent intent) {
    }

    public boolean shouldInterceptScheme(Context context, ChainRequest request, ChainResponse response, String scheme, HashMap<String, String> params) {
        return false;
    }

}
