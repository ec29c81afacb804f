package com.smart.app.jijia.freenovel.reader.view.widget.page.animation;

/**
 * Page turning styles of the page view.
 */
public abstract class PageAnimation {
    public enum Mode {
        COVER, SIMULATION, SLIDE, NONE, SCROLL;

        /** Maps the stored setting value to a mode; an unknown value gives COVER. */
        public static Mode getPageMode(int value) {
            Mode[] modes = values();
            return value >= 0 && value < modes.length ? modes[value] : COVER;
        }
    }
}
