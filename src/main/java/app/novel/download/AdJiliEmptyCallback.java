/*
 * Receives the outcome of the reward request sent by AdJiliRequestListener. A success result is
 * cast to RewardInfo, so any other result type throws ClassCastException.
 */
package app.novel.download;

import app.novel.video.ResultCallback;
import app.novel.video.RewardInfo;

public class AdJiliEmptyCallback implements ResultCallback {
    public AdJiliEmptyCallback(AdJiliRequestListener listener) {
    }

    @Override
    public void onSuccess(Object result) {
        RewardInfo info = (RewardInfo) result;
    }

    @Override
    public void onFailure(String failure) {
    }
}
