/*
 * Click handler that forwards every click to a call on the widget held by the wrapped object,
 * ignoring the clicked view.
 */
package reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class OuterWidgetClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o wrapper;

    public OuterWidgetClickListener(ZLAndroidWidget.o w){
        this.wrapper = w; // 需要拿到内部类的示例来进行外部成员的访问。
    }

    @Override
    public void onClick(View v) {
        wrapper.widget.o(); // 内部类方法访问最外层类的成员
    }
}
