/*
 * Holds the gate used by ChapterLoadThread and a static reference to the last constructed
 * instance.
 */
package app.reader.task2;

import app.reader.task.Slot;

public class ReadTaskManager {
    public static ReadTaskManager instance;

    public ChapterLoadThread thread = null;

    public Slot host;

    public ReadTaskManager(Slot device) {
        super();
        this.host = device;
        ReadTaskManager.instance = this;
    }
}
