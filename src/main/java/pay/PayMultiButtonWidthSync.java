/*
 * Sets the minimum width of the multi view's cell 1 tag text to its tag icon's current width. That
 * width is zero until the icon has been laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiButtonWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiButtonWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell1TagText(this.view).setMinimumWidth(PayMultiView.getCell1TagIcon(this.view).getWidth());
    }
}
