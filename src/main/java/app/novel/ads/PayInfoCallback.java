/*
 * Applies the noAdAuth value of a fetched FreeInfo to the shared reader state. A null result or a
 * failed request leaves that state unchanged.
 */
package app.novel.ads;

import app.novel.home.FreeInfo;
import app.novel.reader.ReaderStateHolder;
import request.TaskCallback;

public class PayInfoCallback implements TaskCallback {
    @Override
    public void onResult(Object payload) {
        FreeInfo info = (FreeInfo) payload;
        if (info != null) {
            ReaderStateHolder.state.setConfig(info.noAdAuth);
        }
    }

    @Override
    public void onFailure() {
    }

    public PayInfoCallback(FreeAdManager manager) {
    }
}
