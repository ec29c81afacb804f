/*
 * Takes an Activity in its constructor but keeps no reference to it or to any other state.
 */
package app.novel.reader;

import android.app.Activity;

public final class ActivityHolder {
    public ActivityHolder(Activity activity) {

    }
}
