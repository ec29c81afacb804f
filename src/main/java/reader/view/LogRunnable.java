package reader.view;

/**
 * Posted by ShiftPageViewController.scheduleRestore: marks the saved page, keyed
 * "chapterIndex:position" (e.g. "3:0:0:0"), as the adapter's jump target, so the list returns to it.
 */
public class LogRunnable implements Runnable{
    public final String message;
    public final int code;
    public final ShiftPageViewController host;

    public LogRunnable(ShiftPageViewController adapter, int errorCode, String message2) {
        host = adapter;
        code = errorCode;
        message = message2;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getAdapter(host) != null)
            ShiftPageViewController.getAdapter(host).addToJumpTarget(new StringBuilder().append(code).append(":").append(message).toString());
    }
}
