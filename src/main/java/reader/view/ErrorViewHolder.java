package reader.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of a loading or retry list item; the fields are filled after construction.
 */
public class ErrorViewHolder{
        public LinearLayout loadingLayout;
        public LinearLayout retryLayout;
        public  TextView textView;

        public ErrorViewHolder(ShiftPageAdapter adapter) {
        }
}
