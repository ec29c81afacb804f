/*
 * Groups download operations that take one or more ids; as shown, enqueue, pause and remove have
 * no effect and queryStatus returns 0.
 */
package downloads;

import android.content.ContentResolver;
import android.content.Context;

public class DownloadManagerHelper {
    public DownloadManagerHelper(ContentResolver resolver, String packageName) {

    }

    public void enqueue(Context context, long... downloadIds) {

    }

    public int queryStatus(long... downloadIds) {
        return 0;
    }

    public void pause(long... downloadIds) {

    }

    public void remove(long... downloadIds) {

    }
}
