/*
 * Banner item for the banner_pic material type: picture URL and command.
 */
package reader.bannerad;

public class BannerPicItem extends BannerItem {

    public String picUrl;
    public String androidCmd;
}
