package vvad;

import vvcallback.AdCallback;

/**
 * The controller of a video ad's end frame: it hears the taps on the frame's icon, name, next-page
 * button and on the rest of the frame.
 */
public abstract class EndFrameAdController extends BaseAdController implements AdCallback {
    /** Whether the end frame offers the next-page button. */
    public boolean nextPageEnabled;

    /**
     * There is one handler per tap area, and a subclass must answer all four.
     */
    public abstract void onIconClick();

    public abstract void onNameClick();

    public abstract void onNextPageClick();

    public abstract void onOtherClick();
}
