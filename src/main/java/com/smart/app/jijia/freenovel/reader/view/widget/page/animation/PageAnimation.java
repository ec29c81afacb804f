package com.smart.app.jijia.freenovel.reader.view.widget.page.animation;

/**
 * Page turning styles of the page view.
 */
public abstract class PageAnimation {
    public enum Mode {
        COVER, SIMULATION, SLIDE, SCROLL, NONE;

        /**
         * Maps the stored page-turning value to a mode (0 translation, 1 simulation, 3 up-down,
         * 4 none); an unknown value gives COVER.
         */
        public static Mode getPageMode(int value) {
            Mode[] modes = values();
            return value >= 0 && value < modes.length ? modes[value] : COVER;
        }
    }
}
