package vendor.vendor.lib.guide.model.data;

import java.io.Serializable;

/**
 * Extra data of a guide pop-up: the image it shows and whether it shows by itself.
 */
public class GuideExtra implements Serializable {
    /**
     * Fixed so that adding fields keeps older serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public boolean autoShow;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
