/*
 * Runnable that shows the reader view's loading popup inside the loading container. It creates the
 * popup on first use and stores it on the view for reuse. It makes the popup layout's background
 * transparent, shows the container, then calls show with a LoaderHolder that refers back to this
 * task.
 */
package app.reader.tasks;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.example.novelaarmerge.R;

import app.reader.menu.LoadingPopup;

public class ShowLoadingTask implements Runnable {

    public final LiteReaderView view;

    public ShowLoadingTask(LiteReaderView v) {
        view = v;
    }

    @Override
    public void run() {
        RelativeLayout loadingContainer = (RelativeLayout) view.findViewById(R.id.layoutLoadingContainer);
        // The popup is created only once. Later runs reuse the stored instance.
        if (LiteReaderView.getLoadingPopup(view) == null) {
            LiteReaderView.setLoadingPopup(view, new LoadingPopup(view.getContext(), loadingContainer));
        }

        short shortZero = 0;
        LoadingPopup loadingPopup = LiteReaderView.getLoadingPopup(view);
        // Color.argb(0, 0, 0, 0) gives a fully transparent color, so no backdrop is drawn behind
        // the popup.
        int argb = Color.argb(shortZero, shortZero, shortZero, shortZero);
        LinearLayout linearLayout = loadingPopup.layout;
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(argb);
        }
        // The container is made visible before show, so the popup appears inside a shown parent.
        loadingContainer.setVisibility(View.VISIBLE);
        LiteReaderView.getLoadingPopup(this.view).show(null, new LoaderHolder(this));
    }
}
