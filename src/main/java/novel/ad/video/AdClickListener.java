/*
 * Handles a click on the ad video cover by opening the click URL held by NovelAdVideoManager's
 * static statistics object in the browser, then reporting the click to that object and to the ad
 * statistics service.
 */
package novel.ad.video;

import android.text.TextUtils;
import android.view.View;

import browser.NovelBrowserUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.reader.AdStats;

public class AdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        pd.AdVideoStatListener currentStats = NovelAdVideoManager.adStatistics;
        // A click does nothing while no ad has been bound or the bound ad has an empty click URL.
        if(currentStats != null && !TextUtils.isEmpty(currentStats.clickUrl)) {
            NovelBrowserUtils.openBrowserUrl(currentStats.clickUrl);
            currentStats.reportClick("adurl");
            AdStats.reportAdClickEvent(AdScene.NOVELDETAIL, CardElement.VIDEO,
                    currentStats.extInfo, false, null);
        }
    }

    public AdClickListener(NovelAdVideoManager manager) {
    }
}
