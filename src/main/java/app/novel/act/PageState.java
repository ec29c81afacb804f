package app.novel.act;

/**
 * Posted 5 s after the bottom bar's icon swap: fades the looming text out and the normal text
 * back in.
 */
public class PageState implements Runnable {
    public final BottomShowTask task;

    public PageState(BottomShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // task.bar is read when this runs, not when it was posted.
        NovelBottomBar.animateSwap(task.bar, false);
    }
}
