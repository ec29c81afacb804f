/*
 * Click handler that switches an empty-page holder from its loading layout to its error layout and
 * updates the adapter's loading flags. It then restyles the error icon, reload text colour and
 * reload button background, choosing each resource from whether ReaderUtility.isDefaultDark()
 * returns true.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

public class EmptyViewRetryClickListener implements View.OnClickListener {

    public final ShiftPageAdapter owner;

    public final EmptyViewHolder views;
    public final ViewGroup container;

    public EmptyViewRetryClickListener(ShiftPageAdapter owner, EmptyViewHolder views, ViewGroup container){
        this.owner = owner;
        this.views = views;
        this.container = container;
    }

    @Override
    public void onClick(View v) {

        // Loading is cleared before the error layout is shown, the reverse of the order in
        // NoWifiRetryClickListener.
        ShiftPageAdapter.setLoading(owner, false);

        views.loadingLayout.setVisibility(View.GONE);
        views.errorLayout.setVisibility(View.VISIBLE);

        // The shown state is reported first and the loadingShown flag is set afterwards.
        ShiftPageAdapter.reportLoadingShown(owner);
        ShiftPageAdapter.setLoadingShown(owner, true);

        //设置错误页的样式
        boolean bDefaultTheme = ReaderUtility.isDefaultDark();
        int imageRes = bDefaultTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) views.errorLayout.findViewById(R.id.empty_icon)).setImageResource(imageRes);
        //修改reload文字颜色
        int checkColor = bDefaultTheme ? R.color.ff999999 : R.color.ff666666;
        // The colour id is resolved to a colour value through the container's Resources before it
        // is applied.
        views.reloadButton.setTextColor(container.getResources().getColor(checkColor));
        int bgID = bDefaultTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        views.reloadButton.setBackgroundResource(bgID);

    }
}
