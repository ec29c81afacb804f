/*
 * Callback pair through which BannerDataCallback delivers one parsed item or reports failure.
 */
package reader.bannerad;

public interface BannerLoadListener {

    void onAdLoaded(BannerItem bannerItem);

    void onNoData();

}
