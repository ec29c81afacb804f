/*
 * Stateless third listener given to the player when it is prepared without Wi-Fi.
 */
package novel.ad.video;

public class AdPlayEndCallback implements PathUtils {

    public AdPlayEndCallback(NovelAdVideoManager manager) {
    }
}
