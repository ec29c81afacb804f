/*
 * Opens the banner material's landing URL when its image is tapped, after reporting a click event.
 */
package app.novel.readerad;

import app.reader.menu.ReaderUtility;
import android.view.View;

import app.novel.AdMaterial;
import app.novel.reader.AdStats;
import account.NovelUtils;

public class AdBannerClickListener implements View.OnClickListener {
    public final AdMaterial adItem;

    public AdBannerClickListener(ReaderAdViewProcessor processor, AdMaterial adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        // The report and the navigation both run only when ReaderUtility.isFastClick(1000L)
        // returns false.
        if (!ReaderUtility.isFastClick(1000L)) {
            AdStats.reportReaderAdEvent("click", "yunyingencodechapter");
            NovelUtils.openUrlCompat(v.getContext(), this.adItem.landingUrl);
        }

    }
}
