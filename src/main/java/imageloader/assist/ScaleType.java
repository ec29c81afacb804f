package imageloader.assist;

import android.widget.ImageView;

/**
 * How an image is fitted to the view it is shown in: wholly inside it, or filling it and cropped.
 */
public enum ScaleType {
    FIT_INSIDE,
    CROP;

    /**
     * The fit that an image view's own scale type asks for: the fit, center-inside and matrix
     * types keep the whole image; center and center-crop fill the view.
     */
    public static ScaleType fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
            case MATRIX:
                return FIT_INSIDE;
            case CENTER:
            case CENTER_CROP:
            default:
                return CROP;
        }
    }
}
