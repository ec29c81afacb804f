package vendor.vendor.ui.widget.components.toast;

/**
 * Where a template toast sits in its activity: centred, or at the bottom.
 */
public enum ToastPosition {
    CENTER,
    BOTTOM
}
