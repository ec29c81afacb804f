/*
 * Sets the minimum width of the multi view's cell 0 tag text to its tag icon's current width. That
 * width is zero until the icon has been laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiTitleWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiTitleWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell0TagText(this.view).setMinimumWidth(PayMultiView.getCell0TagIcon(this.view).getWidth());
    }
}
