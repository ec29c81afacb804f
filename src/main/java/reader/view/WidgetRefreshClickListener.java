/*
 * Click handler that calls repaintFromTouch on the stored widget for every click, whichever view
 * was clicked.
 */
package reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetRefreshClickListener implements View.OnClickListener {

    public final ZLAndroidWidget widget;

    public WidgetRefreshClickListener(ZLAndroidWidget w){
        this.widget = w;
    }

    @Override
    public void onClick(View v) {
        widget.repaintFromTouch();
    }
}
