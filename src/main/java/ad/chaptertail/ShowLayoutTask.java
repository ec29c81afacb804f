/*
 * Main-thread task posted by BraveLia.showIfFromBitmap. It makes the reader's ad layout visible
 * and moves the owner to state 0, which through setState notifies the bridge and reports the show.
 */
package ad.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 显示阅读器底部布局的任务
 * <p>
 * 使底部布局可见，并把广告状态切换为 0。
 *
 * @see HideLayoutTask 隐藏阅读器布局的任务
 */
public class ShowLayoutTask implements Runnable {

    /** 所属的章节尾广告宿主实例 */
    public final BraveLia owner;

    /** 阅读器 Activity 引用 */
    public final FBReader reader;

    public ShowLayoutTask(BraveLia owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    /**
     * 显示底部布局并恢复广告状态。
     */
    @Override
    public void run() {
        RelativeLayout readerLayout = reader.getReaderLayout();
        if (readerLayout != null) {
            readerLayout.setVisibility(View.VISIBLE);
        }
        // The state is set even when the reader layout is missing.
        owner.setState(0);
    }
}
