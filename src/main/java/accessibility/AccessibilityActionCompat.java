/*
 * Wraps an accessibility action id, label, optional command and argument class, and on API 21 and
 * later builds the platform AccessibilityAction itself when none is supplied. The static constants
 * cover common focus, scroll and dismiss actions. SCROLL_UP and SCROLL_DOWN reuse the platform's
 * predefined actions on API 23 and later. Equality and hashing depend only on the wrapped action
 * object.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class AccessibilityActionCompat {

    /**
     * Holds the platform AccessibilityAction on API 21 and later. Below that it keeps whatever was
     * passed in, which is null for the two-argument constructor.
     */
    public final Object action;

    public static final AccessibilityActionCompat FOCUS =
            new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_FOCUS, null);

    public static final AccessibilityActionCompat CLEAR_FOCUS =
            new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null);

    public static final AccessibilityActionCompat SCROLL_FORWARD =
            new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);

    public static final AccessibilityActionCompat SCROLL_BACKWARD =
            new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);

    /**
     * Below API 23 the ternary yields null, so on API 21 and 22 the constructor builds a fresh
     * action from the resource id with a null label.
     */
    public static final AccessibilityActionCompat SCROLL_UP = new AccessibilityActionCompat(
            ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null),
            android.R.id.accessibilityActionScrollUp, null, null, null );

    public static final AccessibilityActionCompat SCROLL_DOWN = new AccessibilityActionCompat(
            ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null),
            android.R.id.accessibilityActionScrollDown, null, null, null );

    public static final AccessibilityActionCompat DISMISS =
            new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_DISMISS, null);

    public final int actionId;
    public final AccessibilityViewCommand filter;
    public final Class<? extends AccessibilityViewCommand.CommandArguments> actionClass;

    public AccessibilityActionCompat(int actionId, CharSequence label) {
        this((Object) null, actionId, label, null, null);
    }

    /**
     * A non-null action argument always wins. Otherwise, on API 21 and later, a new
     * AccessibilityAction is made from actionId and label. The label is not stored anywhere else,
     * so below API 21 it is dropped.
     */
    public AccessibilityActionCompat(final Object action, int actionId, CharSequence label, AccessibilityViewCommand filter,
                              Class<? extends AccessibilityViewCommand.CommandArguments> actionClass) {
        this.actionId = actionId;
        this.filter = filter;
        this.action = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && action == null)
                ? new AccessibilityNodeInfo.AccessibilityAction(actionId, label)
                : action;
        this.actionClass = actionClass;
    }

    /**
     * Reads the id back from the wrapped platform action rather than from the actionId field, and
     * returns 0 below API 21.
     */
    public int getActionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AccessibilityNodeInfo.AccessibilityAction a = (AccessibilityNodeInfo.AccessibilityAction)action;
            return a.getId();
        } else {
            return 0;
        }
    }

    /**
     * Passes a null action so a fresh platform action carries the new label. actionId and
     * actionClass are kept, and filter is replaced.
     */
    public AccessibilityActionCompat withLabel(CharSequence label, AccessibilityViewCommand filter) {
        return new AccessibilityActionCompat(
                (Object) null,
                actionId,
                label,
                filter,
                actionClass);
    }

    /**
     * actionId, filter and actionClass are ignored. Only the wrapped actions are compared, and two
     * null actions count as equal.
     */
    @Override public boolean equals( Object obj) {
        if ( obj == null) {
            return false;
        }
        if ( !( obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        final AccessibilityActionCompat other = ( AccessibilityActionCompat ) obj;
        if ( this.action == null) {
            if ( other.action != null) {
                return false;
            }
        } else if ( !this.action.equals( other.action)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        return action != null ? action.hashCode() : 0;
    }
}
