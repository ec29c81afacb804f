/*
 * Sets the minimum width of the multi view's cell 3 tag text to its tag icon's current width. That
 * width is zero until the icon has been laid out.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiHeaderWidthSync implements Runnable {

    public final PayMultiView view;

    public PayMultiHeaderWidthSync(PayMultiView payMultiView) {
        this.view = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell3TagText(this.view).setMinimumWidth(PayMultiView.getCell3TagIcon(this.view).getWidth());
    }
}
