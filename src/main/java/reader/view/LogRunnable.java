package reader.view;

/**
 * Appends an entry formatted "code:message", e.g. "404:timeout", to the adapter log when an
 * adapter exists.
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
            ShiftPageViewController.getAdapter(host).appendLog(new StringBuilder().append(code).append(":").append(message).toString());
    }
}
