/*
 * Job that reapplies the banner ad view's theme each time it runs. The argument is cast to
 * EmptyHolder, so any other type throws ClassCastException.
 */
package novel.click;

import app.novel.reader.EmptyHolder;

import app.novel.ad.banner.view.BannerAdView;

import handler.TypedJob;

public class ResultCallback implements TypedJob {
    public final BannerAdView controller;
    @Override
    public void execute(Object object) {
        EmptyHolder holder = (EmptyHolder) object;
        controller.applyTheme();
    }

    public ResultCallback(BannerAdView controller) {
        this.controller = controller;
    }
}
