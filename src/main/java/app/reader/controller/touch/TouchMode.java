package app.reader.controller.touch;

/**
 * How the reader turns pages by touch: by tapping, by flicking, or both.
 */
public enum TouchMode {
    byTap,
    /**
     * ScrollState stores byTapAndFlick as the default touch mode.
     */
    byFlick,
    byTapAndFlick
}
