package ad.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 隐藏阅读器底部布局的任务
 * <p>
 * 构造函数接收 owner 参数，但不使用它。
 *
 * @see BraveLia#hideLayout() 隐藏布局的入口方法
 */
public class HideLayoutTask implements Runnable {

    /** 阅读器 Activity 引用 */
    public final FBReader reader;

    /**
     * owner is accepted but not stored.
     */
    public HideLayoutTask(BraveLia owner, FBReader reader) {
        this.reader = reader;
    }

    /**
     * 隐藏阅读器底部布局。
     * <p>
     * 将底部容器设置为不可见，但不改变其占位。
     */
    @Override
    public void run() {
        RelativeLayout frameLayout = reader.getReaderLayout();
        if (frameLayout != null) {
            // INVISIBLE 保留占位
            frameLayout.setVisibility(View.INVISIBLE);
        }
    }
}
