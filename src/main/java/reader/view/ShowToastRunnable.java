/*
 * Picks and shows a bottom toast about online or offline reading. The choice depends on the online
 * and wifiOnly flags, the network type, and the launcher's offline state and book id. Messages
 * come from the dialog/readType config node, and an empty value shows nothing.
 */
package reader.view;

import android.text.TextUtils;

import bridge.AdBridge;
import config.ConfigNode;
import app.reader.ReaderManager;
import util.CidUtils;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ShowToastRunnable implements Runnable {
    public final ZLAndroidWidget widget;
    public final boolean online;
    public final boolean wifiOnly;

    public ShowToastRunnable(ZLAndroidWidget widget, boolean online, boolean wifiOnly) {
        this.widget = widget;
        this.online = online;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void run() {

        AdBridge launcher = ReaderManager.getInstance(
                widget.getContext()).launcher;

        boolean show = false;
        String message = "";
        boolean offline;
        String aoxianBookId;
        // Without a launcher the book id is empty and offline is false, so the checks below act as
        // for a book with neither set.
        if (launcher != null) {
            offline = launcher.isOffline();
            aoxianBookId = launcher.getAoxianBookId();
        } else {
            aoxianBookId = "";
            offline = false;
        }

        if (online) { //线上阅读
            int netType;
            // Network-specific wording is used only with wifiOnly and no aoxian book id; otherwise
            // the offline-switch text applies.
            if (wifiOnly && TextUtils.isEmpty(aoxianBookId)) {
                netType = CidUtils.getNetworkType(widget.getContext());
                if (netType == 0) {
                    message = ConfigNode.root("dialog").child("readType")
                            .child("changeToOnlineNoNetWork").value();
                } else if (netType == 1) {
                    message = ConfigNode.root("dialog").child("readType")
                            .child("changeToOnlineWifi").value();
                } else {
                    message = ConfigNode.root("dialog").child("readType")
                            .child("changeToOnlineNoWifi").value();
                }

            } else {
                //在线阅读转离线阅读提示
                message = ConfigNode.root("dialog").child("readType")
                        .child("changeToOffline").value();
            }
            // Online messages are shown whenever they are non-empty; the launcher's offline flag
            // does not hold them back.
            show = true;

        } else {
            if (wifiOnly) {
                int netType = CidUtils.getNetworkType(widget.getContext());
                if (netType == 0) { //无网络
                    // With no network nothing is shown at all.
                    return;
                } else if (netType == 1) { //wifi

                } else { //非wifi
                    // On Wi-Fi the message stays empty, so no toast appears. On other networks an
                    // aoxian launcher gets its own toast at once, bypassing the offline and
                    // book-id check below.
                    if (launcher != null && launcher.isAoxian()) {
                        String aoxianString = ConfigNode.root("dialog").child("readType")
                                .child("onlineNoWifiDaSheng").value();
                        CidUtils.showTypedToast(widget.getContext(),
                                ConfigNode.root("toastType")
                                        .child("bottom_normal").value(), aoxianString);
                        return;
                    } else {
                        message = ConfigNode.root("dialog").child("readType")
                                .child("onlineNoWifi").value();
                    }
                }
            } else {
                message = ConfigNode.root("dialog").child("readType")
                        .child("offline").value();
            }
            // Offline-mode messages appear only when the launcher is not offline and there is no
            // aoxian book id.
            show = !offline && TextUtils.isEmpty(aoxianBookId);
        }

        // Example: offline mode, wifiOnly off, and a launcher that is offline give show false, so
        // the offline text stays hidden.
        if (show && !TextUtils.isEmpty(message)) {
            CidUtils.showTypedToast(widget.getContext(),
                    ConfigNode.root("toastType")
                            .child("bottom_normal").value(), message);
        }

    }
}
