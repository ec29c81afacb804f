package adrequest;

import java.util.List;

import app.novel.AdMaterial;

/** One ad as the reader's ad request answered it: its material, ids and tracking urls. */
public class AdResponseData {
    public AdMaterial material;
    public String adId;
    public String sourceId;
    public String extInfo;
    /**
     * A single click url, apart from the list in clickTrackUrls.
     */
    public String clickTrackUrl;
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
    public AdConfig adConfig;
}
