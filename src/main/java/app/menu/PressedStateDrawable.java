/*
 * State-list background that draws a transparent color in every state and copies its state onto a
 * separate target view's opacity through a MenuItemAlphaController. The alpha only follows state
 * changes once both public fields are set.
 */
package app.menu;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class PressedStateDrawable extends StateListDrawable {
    public View targetView = null;
    public MenuItemAlphaController alphaController;

    public PressedStateDrawable() {
        this.addState(new int[]{16842919}, new ColorDrawable(0));
        // The empty set matches every state, so it is added last as the fallback, because state
        // lists use the first matching entry.
        this.addState(new int[0], new ColorDrawable(0));
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        if (this.targetView != null && this.alphaController != null) {
            if (StateSet.stateSetMatches(new int[]{16842919}, stateSet)) {
                this.alphaController.applyDimmedAlpha(this.targetView);
            } else if (StateSet.stateSetMatches(new int[]{-16842910}, stateSet)) {
                this.alphaController.applyDimmedAlpha(this.targetView);
            } else {
                this.alphaController.applyNormalAlpha(this.targetView);
            }
        }

        // The state list still switches its drawable and reports whether it changed.
        return super.onStateChange(stateSet);
    }
}
