/*
 * Holds the loading and error layouts, reload button and page image of an empty page;
 * ShowNoWifiRunnable switches them.
 */
package reader.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyViewHolder{
        public LinearLayout loadingLayout;
        public LinearLayout errorLayout;
        public TextView reloadButton;
        public ImageView pageImage;

        public EmptyViewHolder(ShiftPageAdapter adapter) {
        }
}
