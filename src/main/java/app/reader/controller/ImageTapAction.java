package app.reader.controller;

/**
 * What tapping an image does.
 */
public enum ImageTapAction {
    /**
     * Constant names are lower-case, and name() and valueOf use them exactly as written.
     */
    doNothing,
    selectImage,
    openImageView
}
