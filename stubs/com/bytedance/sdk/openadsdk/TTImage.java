// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: an ad image by its address.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public java.lang.String getImageUrl() { return imageUrl; }
    public boolean isValid() { return imageUrl != null && imageUrl.length() > 0; }
}
