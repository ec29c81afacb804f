/*
 * Toggles the user's barrage (danmu) setting from the reader's more view. A click is ignored when
 * isFastClick reports one within 500 ms, or when the view has no main menu. Otherwise it dismisses
 * the setting guide, flips the stored flag, shows the matching toast text through the bridge when
 * there is one, and reports an open or close stat. It then dismisses the more view and marks the
 * first child of the reader's danmu layout as selected.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import app.reader.data.AdDelegateHolder;
import app.reader.misc.DanmuGuide;
import bridge.AdBridge;
import org.geometerplus.android.fbreader.FBReader;

public class BarrageToggleClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;

    public BarrageToggleClickListener(ReaderMarkMoreView markMoreView) {
        this.markMoreView = markMoreView;
    }

    @Override
    public void onClick(View view) {
        if (ReaderUtility.isFastClick(500L)) {
            return;
        }
        if (markMoreView.mainMenu == null) {
            return;
        }
        DanmuGuide.getInstance().dismissSettingGuide();
        // The toast and the stat action name, openbarrage or closebarrage, follow the new state
        // rather than the old one.
        if (!ReaderUtility.isDanmuUserOpen()) {
            ReaderUtility.setDanmuUserOpen(Boolean.TRUE);
            AdBridge bridge = ReaderUtility.getNovelBridge();
            if (bridge != null) {
                bridge.notifyReader("NOTIFY_SHOW_MID_TOAST", "弹幕已开启");
            }
            AdDelegateHolder.reportStat("novel", "click", "readpage", "barrage", "openbarrage");
        } else {
            ReaderUtility.setDanmuUserOpen(Boolean.FALSE);
            AdBridge bridge2 = ReaderUtility.getNovelBridge();
            if (bridge2 != null) {
                bridge2.notifyReader("NOTIFY_SHOW_MID_TOAST", "弹幕已关闭");
            }
            AdDelegateHolder.reportStat("novel", "click", "readpage", "barrage", "closebarrage");
        }
        markMoreView.dismiss(true);
        FBReader fBReaderActivity = ReaderUtility.getFBReader();
        // The activity, its danmu layout or that layout's first child may each be absent; then no
        // view is selected, but the toggle has already taken effect.
        if (fBReaderActivity != null && fBReaderActivity.getDanmuLayout() != null) {
            View firstView = fBReaderActivity.getDanmuLayout().getChildAt(0);
            if (firstView != null) {
                firstView.setSelected(true);
            }
        }
    }
}
