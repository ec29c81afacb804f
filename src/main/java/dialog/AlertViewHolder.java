/*
 * Keeps references to the views of an alert dialog layout, along with the listeners and flags the
 * dialog uses. Code working on a BoxAlertDialog can reach all of them through one object.
 * AlertCustomizer receives this holder together with the dialog it belongs to.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class AlertViewHolder {
    public AlignTextView messageView;
    public DialogInterface.OnCancelListener cancelListener;

    public View divider3;
    public TextView neutralButton;
    public LinearLayout titlePanel;
    public FrameLayout customContent;
    /**
     * A boxed Boolean that starts at true; because it is a wrapper it can also hold null, so any
     * code that unboxes it must allow for that.
     */
    public Boolean cancelable = true;
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnShowListener showListener;
    public LinearLayout messageContent;
    public View divider2;
    public TextView titleView;
    public View divider4;
    public AlertCustomizer customizer;
    public TextView positiveButton;
    public DialogInterface.OnDismissListener dismissListener;
    public RelativeLayout alertRoot;
    public LinearLayout buttonPanel;
    public TextView negativeButton;
    /**
     * Both indices start at -1, which is not a valid list position, until code sets them to a row.
     */
    public int checkedIndex = -1;
    public int selectedIndex = -1;

    /**
     * Looks up each child of the inflated layout by id and keeps it in a field. findViewById
     * returns null for an id the layout lacks, and that null is stored. Each cast throws
     * ClassCastException if the view found is not of the declared widget type, so the layout must
     * use these exact types.
     */
    public AlertViewHolder(ViewGroup layout) {
        titlePanel = (LinearLayout) layout.findViewById(R.id.title_panel);
        titleView = (TextView) layout.findViewById(R.id.dialog_title);
        messageView = (AlignTextView) layout.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) layout.findViewById(R.id.dialog_message_content);
        positiveButton = (TextView) layout.findViewById(R.id.positive_button);
        negativeButton = (TextView) layout.findViewById(R.id.negative_button);
        neutralButton = (TextView) layout.findViewById(R.id.neutral_button);
        divider3 = layout.findViewById(R.id.divider3);
        divider4 = layout.findViewById(R.id.divider4);
        layout.findViewById(R.id.dialog_customPanel);
        customContent = (FrameLayout) layout.findViewById(R.id.dialog_custom_content);
        ImageView iconView = (ImageView) layout.findViewById(R.id.dialog_icon);
        alertRoot = (RelativeLayout) layout.findViewById(R.id.searchbox_alert_dialog);
        divider2 = layout.findViewById(R.id.divider2);
        BoxScrollView messageScroller = (BoxScrollView) layout.findViewById(R.id.message_scrollview);
        buttonPanel = (LinearLayout) layout.findViewById(R.id.btn_panel);
        layout.findViewById(R.id.dialog_customPanel);
    }
}
