/*
 * Common banner fields. The Integer.MAX_VALUE time defaults are replaced by parseBanners for every
 * item it keeps.
 */
package reader.bannerad;

public abstract class BannerItem {

    public String category;
    public String subType;

    public long bannerTime = Integer.MAX_VALUE;
    public long adTime = Integer.MAX_VALUE;
    public long appendTime;
    public boolean downloadBeyondDays;

    public String extraParam;
    public OperateInfo operate;
}
