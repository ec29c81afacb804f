/*
 * Logs a VIP discount popup "show" event for the "page" position each time reportPageShow is
 * called.
 */
package novel.reader.popup;

import android.app.Activity;

import app.pay.PayStatistics;

import java.lang.ref.WeakReference;

import app.novel.shelf.model.EconomicData;

public class PageShowReporter {

    public PageShowReporter(Activity activity, EconomicData economicData) {
        new WeakReference<>(activity);
    }

    public void reportPageShow() {
        PayStatistics.logVipDiscountPopupEvent("show", "page");
    }
}
