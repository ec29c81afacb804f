/*
 * Click handler that switches the pay container to its single-chapter page. It first binds the
 * single view with the container's anchor view, chapter, buy info and gid, so the page it shows
 * holds the container's current data.
 */
package pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerActionListener implements View.OnClickListener {
    public final PayContainerView view;

    public PayContainerActionListener(PayContainerView payContainerView) {
        this.view = payContainerView;
    }

    @Override
    public void onClick(View v) {
        PayContainerView.getSingleView(this.view).bindData(PayContainerView.getAnchorView(this.view), PayContainerView.getChapter(this.view), PayContainerView.getBuyInfo(this.view), PayContainerView.getGid(this.view));
        PayContainerView.showSinglePage(this.view);
    }
}
