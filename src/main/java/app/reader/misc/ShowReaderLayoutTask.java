/*
 * Shows or hides the reader's danmu layout. The requested visibility is combined with the preview
 * state and then applied by posting a SetLayoutVisibilityTask to the layout.
 */
package app.reader.misc;

import android.widget.RelativeLayout;

import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 显示或隐藏阅读页底部布局的任务
 * 
 */
public class ShowReaderLayoutTask implements Runnable {
    
    private final boolean visible;

    public ShowReaderLayoutTask(DanmuGuide danmuGuide, boolean visible) {
        this.visible = visible;
    }
    
    @Override
    public void run() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        
        // Showing needs both the request and preview mode, so visible=true outside preview still
        // yields GONE.
        boolean realVisible = visible && ReaderUtility.isReaderInPreview();
        RelativeLayout layout = reader.getDanmuLayout();
        layout.post(new SetLayoutVisibilityTask(this, layout, realVisible));
    }
}
