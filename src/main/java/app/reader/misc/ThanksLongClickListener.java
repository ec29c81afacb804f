/*
 * Long-press listener on the thanks container; it returns false, so the long press is not
 * consumed.
 */
package app.reader.misc;

import android.view.View;

/**
 * 感谢文本长按监听
 * 
 */
public class ThanksLongClickListener implements View.OnLongClickListener {
    
    public ThanksLongClickListener(ThanksTailManager owner) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
