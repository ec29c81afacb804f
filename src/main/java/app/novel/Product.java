/*
 * Describes one price option: id, description, price and original price as strings, availability,
 * a default-selection flag, tag text, color and image, a badge and a present value. All fields are
 * public, and the only method is toString.
 */
package app.novel;

public class Product {
    public String id;

    public String desc;

    public String price;

    public String available;

    /**
     * 是否默认选中
     */
    public String isInitDefault;

    /**
     * 档位标签文案
     */
    public String tagText;

    /**
     * 档位标签文字颜色
     */
    public String tagFontColor;
    /**
     * 档位角标
     */
    public String badge;

    /**
     * 档位标签图片
     */
    public String tagImage;

    public String originalPrice;

    public String present;


    /**
     * Prints most fields; badge and originalPrice are not included.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", available='" + available + '\'' +
                ", isInitDefault='" + isInitDefault + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", present='" + present + '\'' +
                '}';
    }
}
