package data;

/** A picture banner with a text ("banner_pic_text"); a tap opens actionUrl. */
public class TextPicAdData extends AdData {
    public String imageUrl;
    public String description;
    public String actionUrl;
}
