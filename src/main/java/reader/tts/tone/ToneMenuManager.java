/*
 * Keeps one shared manager that owns the most recently created tone menu view and tells the reader
 * when that menu is shown.
 */
package reader.tts.tone;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

import app.novel.browser2.NovelAppHelper;
import novel.voice.ReaderMessageSender;

public class ToneMenuManager {
    public static ToneMenuManager instance;
    public ToneMenuView toneMenuView;

    /**
     * Sends the message only when showMenu is true and a created view is showing; a false flag or
     * no view sends nothing.
     */
    public void notifyMenuShown(boolean showMenu) {
        if (!showMenu) {
            return;
        }
        if (toneMenuView != null && toneMenuView.isShowing()) {
            ReaderMessageSender.getInstance().sendMessage("READER_MSG_SHOW_TONE_MENU", "true");
        }
    }

    public static ToneMenuManager getInstance() {
        if (instance == null) {
            instance = new ToneMenuManager();
        }
        return instance;
    }

    /**
     * Each call builds a new view and replaces the stored one, which notifyMenuShown then checks.
     */
    public ToneMenuView createToneMenuView() {
        toneMenuView = new ToneMenuView(NovelAppHelper.getContext());
        return toneMenuView;
    }
}
