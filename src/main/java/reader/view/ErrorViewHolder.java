/*
 * Groups the loading view, error view and reload button of one error page.
 */
package reader.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorViewHolder{
        public LinearLayout loadingView;
        public LinearLayout errorView;
        public  TextView reloadButton;

        public ErrorViewHolder(ShiftPageAdapter adapter) {
        }
}
