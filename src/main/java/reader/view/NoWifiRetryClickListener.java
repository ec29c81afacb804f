/*
 * Click handler that switches an error holder from its loading view to its error view. It reports
 * the shown state, sets the adapter's loadingShown flag and clears loading. It then restyles the
 * error icon, reload text colour and reload button background for the current theme. It makes no
 * reload request and only changes view state and flags.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

public class NoWifiRetryClickListener implements View.OnClickListener {

    public final ShiftPageAdapter owner;

    public final ErrorViewHolder views;
    public final ViewGroup container;

    public NoWifiRetryClickListener(ShiftPageAdapter owner, ErrorViewHolder views, ViewGroup container){
        this.owner = owner;
        this.views = views;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        views.loadingView.setVisibility(View.GONE);
        views.errorView.setVisibility(View.VISIBLE);
        ShiftPageAdapter.reportLoadingShown(owner);
        ShiftPageAdapter.setLoadingShown(owner, true);
        // Loading is cleared last here, while the empty-view handler clears it before touching any
        // view.
        ShiftPageAdapter.setLoading(owner, false);
        //设置错误页的样式
        boolean bDefaultTheme = ReaderUtility.isDefaultDark();
        int imageRes = bDefaultTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) views.errorView.findViewById(R.id.empty_icon)).setImageResource(imageRes);
        //修改reload文字颜色
        int checkColor = bDefaultTheme ? R.color.ff999999 : R.color.ff666666;
        ((TextView) views.errorView.findViewById(R.id.empty_btn_reload)).setTextColor(container.getResources().getColor(checkColor));
        // The background uses the same isDefaultDark result as the icon and text colour, so all
        // three change together.
        int bgID = bDefaultTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        views.errorView.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgID);
    }
}
