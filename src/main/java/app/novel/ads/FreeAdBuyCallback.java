/*
 * On success it shows the free-ad purchase toast and reports a buyover no-ad click stat. An error
 * of any code is ignored.
 */
package app.novel.ads;

import com.example.novelaarmerge.R;

import app.novel.reader.AdStats;
import app.novel.browser2.NovelAppHelper;
import app.novel.ui.toast.ToastBuilder;

public final class FreeAdBuyCallback implements ActionStub {
    @Override
    public void onSuccess() {
        ToastBuilder.create(NovelAppHelper.getContext(), R.string.novel_buy_success_msg_for_free_ad).show(false);
        AdStats.reportNoAdEvent("click", "adpage", "buyover");
    }

    @Override
    public void onError(int code) {
    }
}
