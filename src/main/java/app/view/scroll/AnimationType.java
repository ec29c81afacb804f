/*
 * Four scroll states, each flagged with whether a timed animation drives it rather than the
 * finger.
 */
package app.view.scroll;

/**
 * Scrolling state for the animation/manual-scroll helper.
 */
public enum AnimationType {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    /**
     * True only for the two animated scrolling states.
     */
    public final boolean animated;

    AnimationType(boolean animated) { this.animated = animated; }
}
