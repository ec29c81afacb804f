/*
 * Banner item for banner_pic_text: caption text plus picture URL and command.
 */
package reader.bannerad;

public class BannerPicTextItem extends BannerItem {

    public String text;
    public String picUrl;
    public String androidCmd;
}
