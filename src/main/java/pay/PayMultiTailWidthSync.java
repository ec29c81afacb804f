/*
 * Sets the minimum width of the multi view's cell 4 tag text to its tag icon's current width. That
 * width is zero until the icon has been laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiTailWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiTailWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell4TagText(this.view).setMinimumWidth(PayMultiView.getCell4TagIcon(this.view).getWidth());
    }
}
