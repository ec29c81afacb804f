/*
 * A clickable text span that forwards a tap to its owner node. It performs the stored action with
 * the span id in the arguments bundle, so the handler can tell which span was clicked.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat owner;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat owner, int actionId) {
        this.spanId = spanId;
        this.owner = owner;
        this.actionId = actionId;
    }

    @Override public void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        owner.performAction(actionId, arguments);
    }
}
