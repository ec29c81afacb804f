package adframe;

import vvad.EndFrameAdController;

/**
 * The end frame controller of a small video ad, which shows either its two action buttons or the
 * single fallback button.
 */
public abstract class LineLayout extends EndFrameAdController {
    /** true: the download and next-page buttons; false: the fallback button. */
    public boolean showButtons;
}
