package data;

/** A picture banner of the union ad ("banner_baidu"). */
public class BaiduAdData extends AdData {
    public String imageUrl;
    public String adId;
}
