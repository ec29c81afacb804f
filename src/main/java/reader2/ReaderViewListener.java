/*
 * Lifecycle and layout callbacks for a reader view. Attach, view creation, start, stop, destroy
 * and detach each receive a context, and page index, padding and view-shown changes are reported
 * too. EmptyReaderViewListener supplies empty defaults for all of them.
 */
package reader2;

import android.content.Context;
import android.view.View;

public interface ReaderViewListener {
    void onAttach(Context context);

    void onCreateView(Context context);

    void onDestroy(Context context);

    void onDetach(Context context);

    void onPageIndexChanged(int index);

    void onPaddingChanged(int left, int top, int right, int bottom);

    void onStart(Context context);

    void onStop(Context context);

    void onViewShown(String tag, View view, boolean shown);
}
