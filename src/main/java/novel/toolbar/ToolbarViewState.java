/*
 * Per-host state returned by getState: the toolbar view, its layout listener, and the pendingIcon
 * flag.
 */
package novel.toolbar;

import android.view.ViewTreeObserver;

import vendor.vendor.novel.toolbar.ToolbarView;

public final class ToolbarViewState {
    public boolean pendingIcon;
    public ToolbarView toolbar;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
