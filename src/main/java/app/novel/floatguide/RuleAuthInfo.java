package app.novel.floatguide;

import android.app.Activity;

/**
 * What the rule dialog acts for: the activity that shows it, finished when the dialog ends.
 */
public class RuleAuthInfo {
    public Activity activity;

    public RuleAuthInfo(Activity activity) {
        // Kept so that the dialog can finish this activity when it ends.
        this.activity = activity;
    }
}
