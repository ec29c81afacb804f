/*
 * Posted by PaySingleBuyCallback on error. It shows a fixed centered network-error toast.
 */
package pay;

import novel.ui.NovelUtils;

public class PaySingleErrorToast implements Runnable {

    public PaySingleErrorToast(PaySingleBuyCallback paySingleBuyCallback) {
    }

    @Override
    public void run() {
        NovelUtils.showCenterToast("网络异常，请稍后再试");
    }
}
