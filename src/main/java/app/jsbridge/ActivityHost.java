/*
 * Host activity contract that the bridge reads the intent from and can ask to finish.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Intent getIntent();
    Activity getActivity();
    void finishActivity();
    boolean isFinishing();

}
