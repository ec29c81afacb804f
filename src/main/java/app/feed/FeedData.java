package app.feed;

/**
 * The "data" part of a feed item.
 */
public class FeedData {
    /**
     * Every field, num included, is a String and starts null.
     */
    public String num;
    public String topicId;
    public String parentId;
    public String content;
    public String contentColor;
    public String imageUrl;
    public String inputContent;
    public String commentConf;
    public String source;
}
