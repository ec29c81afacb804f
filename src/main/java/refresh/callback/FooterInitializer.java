/*
 * Callback that configures the footer of a refresh layout, receiving the Context and the layout.
 */
package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FooterInitializer {
    /*
     * @param layout 下拉刷新布局引用
     */
    void initFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
