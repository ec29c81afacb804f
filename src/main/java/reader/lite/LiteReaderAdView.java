/*
 * Lite-reader ad view that only forwards its jsBridge and bid to BaseAdView.
 */
package reader.lite;

import app.novel.tasks.DetailJsBridge;

import reader.base.BaseAdView;

public class LiteReaderAdView extends BaseAdView {

    public LiteReaderAdView(DetailJsBridge jsBridge, String bid) {
        super(jsBridge, bid);
    }

}
