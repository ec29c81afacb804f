/*
 * Relays the reply to a chapter purchase to the PayManager's callback. An error or a null token
 * becomes onFailure, and a token is parsed as an integer and passed to onStatus. After any
 * non-null token, a download status stored under the order's gid is cleared.
 */
package app.pay;

import android.text.TextUtils;

import app.novel.BuyOrder;
import app.novel.Token;
import app.novel.download2.DownloadDataManager;
import novel.util.ResultCallback;

public class BuyChapterCallback implements ResultCallback {
    public final PayManager payManager;
    public final BuyOrder order;

    public BuyChapterCallback(PayManager payManager, BuyOrder buyOrder) {
        this.payManager = payManager;
        this.order = buyOrder;
    }

    @Override
    public void onError() {
        if (this.payManager.callback != null) {
            this.payManager.callback.onFailure();
        }
    }

    @Override
    public void onResult(Object obj) {
        Token token = (Token) obj;
        if (token == null) {
            if (this.payManager.callback != null) {
                this.payManager.callback.onFailure();
            }
        } else {
            // A token that is not an integer skips onStatus, but the status clearing below still
            // runs.
            try {
                if (this.payManager.callback != null) {
                    this.payManager.callback.onStatus(Integer.valueOf(token.token).intValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(this.order.gid) && DownloadDataManager.getStatus(this.order.gid) != null) {
                DownloadDataManager.clearStatus(this.order.gid);
            }
        }
    }
}
