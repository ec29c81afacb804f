package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.RefreshFooter;
import refresh.RefreshLayout;

/**
 * 创建footer
 */
public interface FooterCreator {
    /*
     * 创建footer
     */
    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
