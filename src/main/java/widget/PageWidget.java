package widget;

import app.view.scroll.model.ScrollDirection;
import reader.text.model.ChapterPosition;

/**
 * The view that shows the reader's pages: the page actions redraw it and ask it to turn a page
 * with the turning animation.
 */
public interface PageWidget {
    /** Forgets the drawn pages, so that the next draw lays them out again. */
    void reset();

    /** Draws the page again. */
    void repaint();

    /** Turns to the page in the direction, animated from the touch point at the given speed. */
    void startAnimatedScrolling(ChapterPosition page, int x, int y, ScrollDirection direction, int speed);
}
