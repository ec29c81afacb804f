/*
 * Adapter that implements every ReaderViewListener callback with an empty body, so a subclass
 * overrides only the events it needs. Being abstract, it is used only through such subclasses, and
 * it adds no state or methods of its own.
 */
package reader2;

import android.content.Context;
import android.view.View;

public abstract class EmptyReaderViewListener implements ReaderViewListener {
    @Override // reader2.ReaderViewListener
    public void onPageIndexChanged(int index) {
    }

    @Override // reader2.ReaderViewListener
    public void onPaddingChanged(int left, int top, int right, int bottom) {
    }

    @Override // reader2.ReaderViewListener
    public void onAttach(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onDetach(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onCreateView(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onStart(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onStop(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onDestroy(Context context) {
    }

    @Override // reader2.ReaderViewListener
    public void onViewShown(String tag, View view, boolean shown) {
    }
}
