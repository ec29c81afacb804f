package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
