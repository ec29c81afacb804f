/*
 * Callbacks for cancel, close, and page change, scroll and selection.
 */
package pay.preview;

public interface PopupListener {
    void onCancel();

    void onClose();

    void onPageChanged(int i);

    void onPageScrolled(int i);

    void onPageSelected(int i);
}
