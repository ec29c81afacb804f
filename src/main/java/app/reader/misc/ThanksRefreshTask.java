/*
 * Shows the danmu open or close guide at most once per kind. It acts only when the reader is in
 * preview, not frozen and not closing, and the danmu layout is visible. The user's danmu setting
 * picks which guide applies. The guide is shown through the owner and then marked as shown, so
 * later runs return early.
 */
package app.reader.misc;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

public class ThanksRefreshTask implements Runnable {

    private final DanmuGuide owner;
    
    public ThanksRefreshTask(DanmuGuide owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 引导展示条件：已进入试看状态、非锁定态，且底部布局可见
        if (!ReaderUtility.isReaderInPreview()) {
            return;
        }

        if (ReaderUtility.isFreezeState()) {
            return;
        }

        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }

        if (reader.isClosing()) {
            return;
        }

        RelativeLayout layout = reader.getDanmuLayout();
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            // 用户开启弹幕展示开启引导，否则展示关闭引导
            final boolean isDanmuUserOpen = ReaderUtility.isDanmuUserOpen();

            DanmuGuide danmuGuide = DanmuGuide.getInstance();

            Context context = reader.getApplicationContext();
            // For example, with danmu on and the open guide already shown, both flags are false
            // and nothing is shown.
            boolean isShowOpenGuide = isDanmuUserOpen && !danmuGuide.isOpenGuideShown(context);
            boolean isShowCloseGuide = !isDanmuUserOpen && !danmuGuide.isCloseGuideShown(context);

            if (!isShowOpenGuide && !isShowCloseGuide) {
                return;
            }
            
            owner.showOpenCloseGuide(reader);

            // Marking after showing records the guide that was just displayed, so it is not
            // repeated.
            if (isDanmuUserOpen) {
                DanmuGuide.getInstance().markOpenGuideShown(reader.getApplicationContext());
            } else {
                DanmuGuide.getInstance().markCloseGuideShown(reader.getApplicationContext());
            }
        }
    }
}
