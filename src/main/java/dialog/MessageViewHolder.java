/*
 * Keeps the views of a message-only dialog layout (a message text, one negative button and a close
 * icon) together with its listeners and a cancelable flag that starts at true.
 */
package dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class MessageViewHolder {
    public Boolean cancelable = true;
    public TextView messageView;
    public DialogInterface.OnDismissListener dismissListener;
    public LinearLayout messageContent;
    public DialogInterface.OnCancelListener cancelListener;
    public TextView negativeButton;
    public ImageView closeIcon;
    public RelativeLayout alertRoot;

    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnShowListener showListener;

    /**
     * Finds each child by id in the given layout. An id the layout lacks leaves its field null,
     * and a view of another widget type makes the cast throw ClassCastException.
     */
    public MessageViewHolder(ViewGroup layout) {
        RelativeLayout titlePanel = (RelativeLayout) layout.findViewById(R.id.title_panel);
        messageView = (TextView) layout.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) layout.findViewById(R.id.dialog_message_content);
        negativeButton = (TextView) layout.findViewById(R.id.negative_button);
        closeIcon = (ImageView) layout.findViewById(R.id.dialog_close_icon);
        alertRoot = (RelativeLayout) layout.findViewById(R.id.searchbox_alert_dialog);
        layout.findViewById(R.id.dialog_customPanel);
    }
}
