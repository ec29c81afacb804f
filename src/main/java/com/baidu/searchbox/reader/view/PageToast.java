/*
 * A toast whose text goes to its own messageView, plus a static currentToast that cancelCurrent
 * cancels.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class PageToast extends Toast
{
    public static PageToast currentToast;
    public TextView messageView;

    public PageToast(Context context) {
        super(context);
    }

    public static void cancelCurrent()
    {
        if (currentToast != null)
            currentToast.cancel();
    }

    @Override
    public void setText(CharSequence s)
    {
        // Setting text does nothing while messageView is null.
        if (this.messageView != null)
            this.messageView.setText(s);
    }
}
