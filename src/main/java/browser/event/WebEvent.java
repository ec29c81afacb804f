package browser.event;

/**
 * An event of a light-browser page, handed to the host's hooks (NovelEventMarker.onWebViewEvent).
 */
public class WebEvent {
}
