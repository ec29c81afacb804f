/*
 * Banner item for the banner_baidu material type, carrying its picture and command.
 */
package reader.bannerad;

public class BaiduBannerItem extends BannerItem {

    public String picUrl;
    public String androidCmd;
}
