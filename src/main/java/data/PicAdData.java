package data;

/** A picture banner ("banner_pic"). */
public class PicAdData extends AdData {
    public String imageUrl;
    public String adId;
}
