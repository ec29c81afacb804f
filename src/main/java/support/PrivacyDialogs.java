package support;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * The privacy consent at the start. Until the user agrees ("user_auth" stored true) the dialog is
 * shown at every start; agreeing stores the flag and lets the start go on, declining ends it.
 */
public final class PrivacyDialogs {

    public static final String KEY_USER_AUTH = "user_auth";

    public interface AuthCallback {
        /** accepted is true when the user agreed just now, false when it was agreed before. */
        void onResult(boolean accepted);

        void onDecline(String agreementKey);
    }

    private PrivacyDialogs() {
    }

    public static void show(final Activity activity, final AuthCallback callback) {
        // Already agreed: no dialog is shown, and onResult(false) tells the caller the consent is
        // not new.
        if (AppPrefs.getBoolean3(KEY_USER_AUTH, false)) {
            callback.onResult(false);
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.authorize_dialog_content_view, null);
        // Not cancelable, so back and outside taps cannot close it; only agreeing or declining
        // does.
        new CustomDialog.Builder(activity)
                .setTitle(activity.getString(R.string.privacy_dialog_title))
                .setContentView(content)
                .setPositiveButton(activity.getString(R.string.privacy_dialog_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The flag is stored before the callback, so anything started in onResult
                        // already finds consent given.
                        AppPrefs.putBoolean3(KEY_USER_AUTH, true);
                        callback.onResult(true);
                    }
                })
                .setNegativeButton(activity.getString(R.string.privacy_dialog_disagree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining stores nothing, so the dialog comes back at the next start.
                        callback.onDecline(KEY_USER_AUTH);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
