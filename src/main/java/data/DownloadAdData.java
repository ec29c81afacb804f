package data;

import java.util.List;

/**
 * An ad banner ("afd"): its layout (actionType, e.g. "ad_small_image_download"), texts and image,
 * where a tap goes, its monitor urls, and the app to download or the video to play.
 */
public class DownloadAdData extends AdData {
    public String actionType;
    public String adId;
    public String adSource;
    public String adExtra;
    public String name;
    public String description;
    public String imageUrl;
    public String linkUrl;
    public String deepLink;
    /**
     * Hit when the banner shows (showTrackUrls) or is tapped (clickTrackUrls); either may be null.
     */
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
    public int index;
    /**
     * Set for download ads; videoInfo only for video banners. Both stay null otherwise.
     */
    public AdInfo adInfo;
    public VideoInfo videoInfo;

    /** The app the ad downloads. */
    public static class AdInfo {
        /** The ext info the download view manager reads the app's details from. */
        public String downloadKey;
        public String packageName;
        public String downloadUrl;
    }

    /** The video of a video banner: its poster and the command a tap runs. */
    public static class VideoInfo {
        public String posterImage;
        public String videoCmd;
    }
}
