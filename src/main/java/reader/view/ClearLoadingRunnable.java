/*
 * Hides the widget's error page overlay: its retry, action and sub-region buttons are hidden and
 * its root layout is set to GONE. Nothing happens when the widget has no error page view.
 */
package reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu.ErrorPageOverlay;

public class ClearLoadingRunnable implements Runnable {

    public final ZLAndroidWidget widget;

    @Override
    public void run() {
        if (ZLAndroidWidget.getErrorPageView(widget) != null) {
            ErrorPageOverlay errorPageView2 = ZLAndroidWidget.getErrorPageView(widget);
            errorPageView2.hideRetryButton();
            errorPageView2.hideButtons();
            errorPageView2.hideSubRegionButton();
            errorPageView2.rootLayout.setVisibility(View.GONE);
        }
    }

    public ClearLoadingRunnable(ZLAndroidWidget w){
        this.widget = w;
    }
}
