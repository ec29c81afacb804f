package sliding;

/**
 * Sliding settings that a screen hands to enableSliding; SlidingPaneHelper keeps them for its
 * layout.
 */
public class SlideConfig {
}
