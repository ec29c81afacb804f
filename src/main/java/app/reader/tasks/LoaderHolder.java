/*
 * Holds the ShowLoadingTask that created it. It is passed to the loading popup's show call.
 */
package app.reader.tasks;

public class LoaderHolder {
    public final ShowLoadingTask owner;

    public LoaderHolder(ShowLoadingTask hld) {
        owner = hld;
    }
}
