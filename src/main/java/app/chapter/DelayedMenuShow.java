/*
 * Runnable that sends state 0 to the shared BraveLia instance.
 */
package app.chapter;

import ad.chaptertail.BraveLia;

public class DelayedMenuShow implements Runnable {

    public DelayedMenuShow(AutoShowChapterMenuTask task) {
    }

    @Override
    public void run() {
        BraveLia.getInstance().dispatchState(0);
    }
}
