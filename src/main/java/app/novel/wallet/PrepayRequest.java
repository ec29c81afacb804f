package app.novel.wallet;

import app.novel.ads.ResultCallback;

/**
 * Takes prepay callbacks, an order and a product id in its constructor but stores none of them.
 */
public final class PrepayRequest {

    public PrepayRequest(final ResultCallback callback, OrderInfo order, String productId, final ResultCallback errorCallback) {
    }
}
