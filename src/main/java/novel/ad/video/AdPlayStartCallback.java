/*
 * Stateless third listener given to the player when Wi-Fi autoplay starts.
 */
package novel.ad.video;

public class AdPlayStartCallback implements PathUtils {

    public AdPlayStartCallback(NovelAdVideoManager manager) {
    }
}
