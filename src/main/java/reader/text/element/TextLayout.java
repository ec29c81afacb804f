package reader.text.element;

import java.util.ArrayList;

/**
 * The areas of a page's laid out elements, in reading order: each element with its box on the
 * page.
 */
public class TextLayout {
    public final ArrayList<Area> areas = new ArrayList<>();

    public static final class Area {
        public final TextElement element;
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Area(TextElement element, int left, int top, int right, int bottom) {
            this.element = element;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public void add(Area area) {
        areas.add(area);
    }

    public Area first() {
        // An empty layout gives null.
        return areas.isEmpty() ? null : areas.get(0);
    }

    public Area last() {
        return areas.isEmpty() ? null : areas.get(areas.size() - 1);
    }

    /** The area under the point, or null. */
    public Area find(int x, int y) {
        for (Area area : areas) {
            // Left and top are inside the box, right and bottom are not, so a point on a shared
            // edge hits only one area; where areas overlap, the first in reading order wins.
            if (x >= area.left && x < area.right && y >= area.top && y < area.bottom) {
                return area;
            }
        }
        return null;
    }
}
