/*
 * Holds openReader, which receives an activity, the reader's JSON parameters and a prepay request.
 */
package launcher;

import android.app.Activity;

import app.novel.wallet.PrepayRequest;

import org.json.JSONObject;

public class ReaderLauncher {
    public void openReader(Activity activity, JSONObject params, PrepayRequest prepayRequest) {
    }
}
