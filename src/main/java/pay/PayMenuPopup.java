/*
 * Builds the full-screen window that PayPopupController shows and dismisses. The constructor
 * inflates the pay menu layout and makes the window focusable. It hands two closing paths back to
 * the controller: a click on the mask view and a key event on the content view.
 */
package pay;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class PayMenuPopup extends PopupWindow {
    public final PayPopupController controller;

    public PayMenuPopup(PayPopupController payPopupController, View view) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the window and
        // its mask cover the whole screen.
        super(-1, -1);
        this.controller = payPopupController;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(viewGroup);
        setTouchable(true);
        // The window and its content view must be focusable, or the key listener set at the end of
        // the constructor receives no key events.
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        // The popup can take focus and keep the soft keyboard over it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setBackgroundDrawable(new ColorDrawable(NovelUtils.getResourceColor(R.color.novel_transparent)));
        setOutsideTouchable(true);
        viewGroup.findViewById(R.id.mask).setOnClickListener(new DialogCloseClickListener(this, payPopupController));
        getContentView().setOnKeyListener(new DialogBackKeyListener(this, payPopupController));
    }
}
