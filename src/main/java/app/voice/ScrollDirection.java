package app.voice;

import java.util.HashMap;
import java.util.Map;

import app.reader.controller.TapType;

/**
 * The tap zones of the reader's page for one page-turn direction ("right_to_left" or "up"): the
 * page is cut into thirds along that direction, and a single tap on the first third turns back,
 * on the last third forward. The middle and double taps carry no action of their own.
 */
public class ScrollDirection {
    /** One instance per direction name, shared by the reader's views. */
    public static final Map<String, ScrollDirection> cache = new HashMap<>();

    public final String name;

    public ScrollDirection(String name) {
        this.name = name;
    }

    /** Whether the zones run across the page (right_to_left) rather than down it. */
    public boolean isHorizontal() {
        return "right_to_left".equals(name);
    }

    /** The reader action (ReaderController.actionMap id) of a tap at x, y, or null for none. */
    public String getAction(int x, int y, int width, int height, TapType tap) {
        if (tap == TapType.doubleTap || width <= 0 || height <= 0) {
            return null;
        }
        int position = isHorizontal() ? x * 3 / width : y * 3 / height;
        if (position <= 0) {
            return "previousPage";
        }
        if (position >= 2) {
            return "nextPage";
        }
        return "menu";
    }
}
