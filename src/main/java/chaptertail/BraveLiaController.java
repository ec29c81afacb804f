package chaptertail;

import canvasad.CanvasAdState;

/**
 * The ad at a chapter's end: the listener of its state, the chapter it stands after, and the tag
 * its events are registered under.
 */
public class BraveLiaController {
    /**
     * Static, so one tag is shared by every controller.
     */
    public static Object eventTag;

    public CanvasAdState state;
    /**
     * -1 until reset places the ad at a chapter.
     */
    public int chapterIndex = -1;

    /** Forgets the ad's place so it is laid out again at the given chapter. */
    public void reset(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        if (state != null) {
            state.onIdle();
        }
    }
}
