/*
 * On click, loads the charge view's URL into its browser view; when no browser view exists the
 * click does nothing.
 */
package quabevel;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

public class VipChargeClickListener implements View.OnClickListener {
    public final NovelVipChargeView view;

    public VipChargeClickListener(NovelVipChargeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (NovelVipChargeView.getBrowserView(this.view) != null) {
            // The URL is fetched at click time, not at construction.
            NovelVipChargeView.getBrowserView(this.view).loadUrl(NovelVipChargeView.getUrl(this.view));
        }
    }
}
