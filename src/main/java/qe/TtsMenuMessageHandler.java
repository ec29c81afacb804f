/*
 * Dispatches UI requests from the TTS player onto the sender's activity by message code. 1002
 * shows the pay popup, 1003 calls AdConfig.startAdVip, and 1001 and 1000 call startLogin and
 * startPay with an Intent from msg.obj. Each case needs the sender's view, and unknown codes are
 * ignored. Returning false always leaves the message to the Handler's own handleMessage as well.
 */
package qe;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pay.PayPopupController;
import base.GidParser;
import page.AdConfig;
import reader.tts.tone.ToneMenuManager;
import tts.speed.SpeedMenuHolder;
import app.novel.catalog.CatalogMenuHolder;
import tts.countdown.CountdownManager;

public class TtsMenuMessageHandler implements Handler.Callback {
    public final LocalBroadcastSender sender;

    public TtsMenuMessageHandler(LocalBroadcastSender sender, WaitForReaderRunnable waitRunnable) {
        this.sender = sender;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // The pay popup is created once and cached on the sender; with no view,
                // onNoActivity is reported and nothing is shown.
                if (this.sender.payPopup == null) {
                    if (this.sender.view == null) {
                        GidParser.onNoActivity();
                        break;
                    } else {
                        Activity activity = this.sender.view.getActivity();
                        this.sender.payPopup = new PayPopupController(activity);
                    }
                }
                // Publishes the popup to GidParser's static field before showing it.
                GidParser.payPopup = this.sender.payPopup;

                // Closes any open tone, countdown, speed or catalog menu so none of them stays
                // over the pay popup.
                ToneMenuManager toneMgr = ToneMenuManager.getInstance();
                if (toneMgr.toneMenuView != null && toneMgr.toneMenuView.isShowing()) {
                    toneMgr.toneMenuView.dismiss();
                }
                if (CountdownManager.menuView != null && CountdownManager.menuView.isShowing()) {
                    CountdownManager.menuView.dismiss();
                }
                SpeedMenuHolder speedMgr = SpeedMenuHolder.getInstance();
                if (speedMgr.speedMenu != null && speedMgr.speedMenu.isShowing()) {
                    speedMgr.speedMenu.dismiss();
                }
                CatalogMenuHolder catalogMgr = CatalogMenuHolder.getInstance();
                if (catalogMgr.menuView != null && catalogMgr.menuView.isShowing()) {
                    catalogMgr.menuView.dismiss();
                }

                this.sender.payPopup.show();
                break;
            case 1003:
                if (this.sender.view != null) {
                    AdConfig.startAdVip(this.sender.view.getActivity(), null);
                }
                break;
            case 1001:
                if (this.sender.view != null) {
                    // msg.obj must be an Intent or null, otherwise the cast throws.
                    AdConfig.startLogin(this.sender.view.getActivity(), (Intent) msg.obj);
                }
                break;
            case 1000:
                if (this.sender.view != null) {
                    AdConfig.startPay(this.sender.view.getActivity(), (Intent) msg.obj);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
