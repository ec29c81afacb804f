/*
 * Sets the minimum width of the multi view's cell 2 tag text to its tag icon's current width. That
 * width is zero until the icon has been laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiFooterWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiFooterWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell2TagText(this.view).setMinimumWidth(PayMultiView.getCell2TagIcon(this.view).getWidth());
    }
}
