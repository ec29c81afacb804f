/*
 * Click listener set on the thanks container; a click triggers no action.
 */
package app.reader.misc;

import android.view.View;

/**
 * 感谢文本点击监听
 * 
 */
public class ThanksClickListener implements View.OnClickListener {
    
    public ThanksClickListener(ThanksTailManager owner) {
    }

    @Override
    public void onClick(View v) {
    }
}
