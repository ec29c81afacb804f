/*
 * Runnable that makes the hint title at least as wide as the hint image; since getWidth is 0
 * before layout, it only helps once the image is laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthSync implements Runnable {
    public final PayMultiView view;

    public PayMultiWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getHintTitle(this.view).setMinimumWidth(PayMultiView.getHintImage(this.view).getWidth());
    }
}
