/*
 * Click listener that forwards each click and its view straight to the listener it wraps, adding
 * no behaviour of its own.
 */
package quabevel;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

public class VipChargeClickDelegate implements View.OnClickListener {
    public final View.OnClickListener listener;

    public VipChargeClickDelegate(NovelVipChargeView vipChargeView, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
    }
}
