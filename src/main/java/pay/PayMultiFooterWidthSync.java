package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * Posted so it runs after layout, when the footer view has a measured width to copy.
 */
public class PayMultiFooterWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiFooterWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getFooterAlignView(this.view).setMinimumWidth(PayMultiView.getFooterView(this.view).getWidth());
    }
}
