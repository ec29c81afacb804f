/*
 * When run, calls ReaderUtility.showPageDanmu with null.
 */
package app.reader.menu;

public final class ResetCallbackRunnable implements Runnable {
    @Override
    public void run() {
        ReaderUtility.showPageDanmu(null);
    }
}
