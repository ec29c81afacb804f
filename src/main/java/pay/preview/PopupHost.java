/*
 * Empty marker type; PayDialog casts its non-null listener to PayPreviewView.
 */
package pay.preview;

public interface PopupHost {
}
