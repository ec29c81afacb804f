/*
 * Passes the builder's dialog to its dismiss listener when the view is clicked. If no dismiss
 * listener is set, the click does nothing.
 */
package novel.settings;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx;

public class DismissClickListener implements View.OnClickListener {
    public final BoxAlertDialogEx.BuilderEx builder;

    public DismissClickListener(BoxAlertDialogEx.BuilderEx b) {
        this.builder = b;
    }

    @Override
    public void onClick(View view) {
        if (BoxAlertDialogEx.BuilderEx.getDismissListener(this.builder) != null) {
            BoxAlertDialogEx.BuilderEx.getDismissListener(this.builder).onDismiss(BoxAlertDialogEx.BuilderEx.getDialog(this.builder));
        }
    }
}
