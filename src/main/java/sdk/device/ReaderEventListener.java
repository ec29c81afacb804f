/*
 * Receives the Placeholder events registered by NovelSdkManager.init and ignores them; the manager
 * argument is not stored.
 */
package sdk.device;

import app.stub.Placeholder;
import handler.TypedJob;

public class ReaderEventListener implements TypedJob<Placeholder> {

    public ReaderEventListener(NovelSdkManager manager) {
    }

    @Override
    public void onEvent(Placeholder event) {
    }
}
