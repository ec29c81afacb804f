package app.reader.controller;

/**
 * Opens the controller's book; startOpenBook runs it on its own thread.
 */
public class OpenBookTask implements Runnable {
    public final ReaderController controller;

    public OpenBookTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Reads controller.book when the thread runs, not when the task is made.
        controller.openBook(controller.book, null, false, false, null);
    }
}
