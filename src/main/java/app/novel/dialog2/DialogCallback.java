/*
 * Lifecycle, selection and loading-state callbacks of a dialog, with the item type T.
 */
package app.novel.dialog2;

public interface DialogCallback<T> {
    void onCancel();

    void onDismiss();

    void onFinish();

    void onSelect(T item);

    void onStart();

    void setLoading(boolean loading);
}
