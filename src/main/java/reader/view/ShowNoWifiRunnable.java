/*
 * Swaps a still-visible loading layout for the no-Wi-Fi error layout and updates the adapter's
 * loading flags. It also sets the icon and reload button for the default dark or light theme.
 */
package reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

public class ShowNoWifiRunnable implements Runnable {
    public final EmptyViewHolder holder;
    public final ViewGroup group;
    public final ShiftPageAdapter host;

    public ShowNoWifiRunnable(ShiftPageAdapter adapter, EmptyViewHolder emptyViewHolder, ViewGroup viewGroup) {
        host = adapter;
        holder = emptyViewHolder;
        group = viewGroup;
    }

    @Override
    public void run() {
        // If loading has already ended and its layout is hidden, nothing changes, so a late run
        // cannot cover a finished page.
        if (holder.loadingLayout.getVisibility() == View.VISIBLE) {
            // Loading is cleared before the error is reported and marked as shown.
            ShiftPageAdapter.setLoading(host, false);
            holder.loadingLayout.setVisibility(View.GONE);
            holder.errorLayout.setVisibility(View.VISIBLE);
            ShiftPageAdapter.reportLoadingShown(host);
            ShiftPageAdapter.setLoadingShown(host, true);
            boolean isDark = ReaderUtility.isDefaultDark();
            int iconResId = isDark ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ImageView iconImage = (ImageView) holder.errorLayout.findViewById(R.id.empty_icon);
            iconImage.setImageResource(iconResId);
            // The reload text color follows the same dark check as the icon.
            int textColor = isDark ? R.color.ff999999
                    : R.color.ff666666;

            holder.reloadButton
                    .setTextColor(group.getResources().getColor(textColor));
            // The button background follows the default dark setting too.
            int buttonBackground = isDark ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background;
            holder.reloadButton.setBackgroundResource(buttonBackground);
        }
    }
}
