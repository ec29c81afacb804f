/*
 * Builds and shows the mobile-network dialog on the given activity; TtsDialogs.checkNetworkAndRun
 * posts it to the UI thread once a network connection exists. The dialog gets a title, message,
 * checkbox tip and two colored buttons, with the result callback wrapped in a TtsToneListener, so
 * how the caller learns of the choice is left to that listener.
 */
package app.tts;

import android.app.Activity;

import com.example.novelaarmerge.R;

import qe.TtsToneListener;
import novel.ui.NovelUtils;
import app.novel.ui.tts.dialog.TtsDialogFragment;

public final class MobileNetworkDialogTask implements Runnable {
    public final Activity activity;
    public final TtsResultCallback callback;

    public MobileNetworkDialogTask(final Activity activity, final TtsResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String title = activity.getString(R.string.novel_global_tts_mobile_network_dialog_title);
        String desc = activity.getString(R.string.novel_global_tts_mobile_network_dialog_message);
        String checkBoxText = activity.getString(R.string.novel_global_tts_mobile_network_dialog_checkbox_tips);
        String button1Text = activity.getString(R.string.novel_global_tts_mobile_network_dialog_button1);
        int button1TextColor = NovelUtils.getColor(R.color.NC1);
        String button2Text = activity.getString(R.string.novel_global_tts_mobile_network_dialog_button2);
        int button2TextColor = NovelUtils.getColor(R.color.GC1);
        TtsDialogFragment.Builder builder = new TtsDialogFragment.Builder<>();
        builder.title = title;
        builder.desc = desc;
        builder.checkboxText = checkBoxText;
        // The checkbox starts ticked and the dialog carries Boolean.TRUE as its data.
        builder.checkboxChecked = true;
        builder.data = Boolean.TRUE;
        builder.button1Text = button1Text;
        builder.button1Color = button1TextColor;
        builder.button2Text = button2Text;
        builder.button2Color = button2TextColor;
        builder.callback = new TtsToneListener(callback);
        builder.helper = new TtsSwitchController();
        builder.build().show(activity);
    }
}
