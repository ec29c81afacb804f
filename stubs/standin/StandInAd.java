// Stand-in helper shared by the ad SDK stand-ins (Baidu Mobads, Kuaishou, Pangle, Sigmob, TopOn), which no registry serves: the plain ad view and full-screen ad page that their ads show, no network.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class StandInAd {

    /** A titled placeholder view: shown is posted when it first reaches a window, clicked on each click. */
    public static View view(Context context, final Runnable shown, final Runnable clicked) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(200);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicked.run(); }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); v.post(shown); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }

    /** The ad view in a full-screen dialog over the activity; closed is run when the user closes it (back). */
    public static Dialog page(Activity activity, Runnable shown, Runnable clicked, final Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, shown, clicked));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface d) { closed.run(); }
        });
        dialog.show();
        return dialog;
    }

    /** Runs done five seconds after the page opened (the length of the stand-in's video or splash), if it is still open. */
    public static void played(final Dialog page, final Runnable done) {
        page.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override public void run() { if (page.isShowing()) { done.run(); } }
        }, 5000);
    }
}
