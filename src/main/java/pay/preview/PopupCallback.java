/*
 * Empty marker type; VipBanner casts a non-null one to PayPreviewView.
 */
package pay.preview;

public interface PopupCallback {
}
