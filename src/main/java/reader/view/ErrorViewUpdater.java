/*
 * Runnable that replaces a page's loading indicator with its error layout and styles the retry
 * button for day or night mode. It acts only while the adapter still reports loading. It clears
 * that flag before showing the error view, so a second run, or a run after loading has finished,
 * returns at the first check.
 */
package reader.view;

import android.view.View;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

public class ErrorViewUpdater implements Runnable {
    public final RefreshClickListener owner;

    public ErrorViewUpdater(RefreshClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (!ShiftPageAdapter.isLoading(owner.adapter))
            return;
        View loadingView = owner.holder.loadingLayout;
        loadingView.setVisibility(View.GONE);
        // Clearing the flag here is what makes any later run of this object stop at the loading
        // check.
        ShiftPageAdapter.setLoading(owner.adapter, false);
        owner.holder.errorLayout.setVisibility(View.VISIBLE);
        ShiftPageAdapter.reportLoadingShown(owner.adapter);
        ShiftPageAdapter.setLoadingShown(owner.adapter, true);
        // The icon, text colour and button background all follow the night flag: the night
        // drawable is used when the flag is true.
        boolean isDark = ReaderUtility.isDefaultDark();
        int iconRes = isDark ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ImageView emptyIcon = (ImageView) owner.holder.errorLayout.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(iconRes);

        int textColorRes = isDark ? R.color.ff999999 : R.color.ff666666;
        // The colour is resolved through the container's resources on each run, so a day/night
        // change made between runs is picked up.
        owner.holder.reloadButton.setTextColor(owner.container.getResources().getColor(textColorRes));

        int bgRes = isDark ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background;
        owner.holder.reloadButton.setBackgroundResource(bgRes);
    }
}
