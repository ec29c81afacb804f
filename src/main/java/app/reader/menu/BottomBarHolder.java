/*
 * Attaches a bottom view supplied by the bridge to a container, and builds the reading-time text
 * for the reader's bottom bar. attachBottomView fetches that view once, caches it, and re-parents
 * it into the container on each call. updateReadTimeText adds up three amounts: the page-reading
 * seconds, the current voice playback span and the bridge's stored history. It then hands a
 * formatted hours-and-minutes string to the bridge through callBridge. Both methods return early
 * when ReaderUtility gives no bridge, controller or reader.
 */
package app.reader.menu;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import bridge.AdBridge;
import reader.text.model.BookIdentity;
import reader.text.view.ReaderTextPageView;

public final class BottomBarHolder {
    public ViewGroup container;
    public LinearLayout bottomView;

    public BottomBarHolder(ViewGroup container) {
        this.container = container;
    }

    public void attachBottomView() {
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (container == null || bridge == null) {
            return;
        }

        // The view is requested from the bridge only while none is cached, so later calls reuse
        // the same instance.
        if (bottomView == null) {
            bottomView = (LinearLayout) bridge.getReaderView("get_bottom_view", "");
        }

        // Emptying the container first means repeated calls leave at most the one bottom view in
        // it.
        container.removeAllViews();

        if (bottomView != null) {
            // An Android view can have only one parent, and addView throws if the child is still
            // attached elsewhere, so the cached view is detached first.
            if (bottomView.getParent() != null) {
                ((ViewGroup) bottomView.getParent()).removeView(bottomView);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(bottomView, params);
        }
    }

    public String updateReadTimeText() {
        ReaderController controller = ReaderUtility.getReaderController();
        FBReader reader = ReaderUtility.getFBReader();
        if (controller == null || reader == null) {
            return "";
        }

        ReaderManager readerManager = ReaderManager.getInstance(controller.appContext);
        AdBridge bridge = readerManager.launcher;
        Book book = controller.book;
        // No text is produced without a bridge or a book, while the flow is inactive, or for a
        // local TXT book.
        if (bridge == null || !bridge.isFlowActive() || book == null || book.getReadType() == BookIdentity.LOCAL_TXT) {
            return "";
        }

        long time = ReaderTextPageView.accumulatedReadSeconds;
        if (controller.voicePlayManager.getState() == VoicePlayManager.State.PLAYING &&
                VoicePlayManager.playStartTime != 0) {
            // Playback seconds are added only while the state is PLAYING and a start time has been
            // recorded (nonzero); for example, 2500 s of playback adds only 1800.
            long diff = (System.currentTimeMillis() - VoicePlayManager.playStartTime) / 1000;
            // playback time since the last record counts for at most 30 minutes
            if (diff < 1800L) {
                time += diff;
            } else {
                time += 1800L;
            }
        }

        // Stored history seconds are added only when the JSON has a history key; a value that
        // cannot be read as a long is logged and skipped.
        JSONObject json = bridge.getReadHistory();
        if (json != null && json.has("history")) {
            try {
                time += json.getLong("history");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: 7385 s gives hours 2 and minutes (7385 - 7200) / 60 = 3, so the first format
        // string is used.
        int hours = (int) (time / 3600);
        int minutes = (int) ((time - hours * 3600) / 60);

        // With less than one minute in total neither branch runs and nothing is sent to the
        // bridge.
        if (hours > 0) {
            String text = String.format(controller.appContext.getResources().getString(
                    R.string.bdreader_real_time_read_flow_str), hours, minutes);
            ReaderUtility.callBridge("set_default_bottom_str", text);
        } else if (hours == 0 && minutes > 0) {
            String text = String.format(controller.appContext.getResources().getString(
                    R.string.bdreader_real_time_read_flow_str2), minutes);
            ReaderUtility.callBridge("set_default_bottom_str", text);
        }

        // The text goes to the bridge, and every path returns the empty string.
        return "";
    }
}
