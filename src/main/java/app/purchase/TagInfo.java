/*
 * Holds one tag's text, day and night colors, and day and night images, as filled by
 * BuyInfo.parseTagInfo.
 */
package app.purchase;

public class TagInfo {
    /**
     * 标签文本
     */
    public String a;
    /**
     * 标签文本颜色
     */
    public String b;
    /**
     * 标签文本夜间颜色
     */
    public String c;
    /**
     * 标签图片
     */
    public String d;
    /**
     * 标签图片夜间模式
     */
    public String e;
}
