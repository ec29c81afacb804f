/*
 * Callback that receives the refresh layout for its initialization.
 */
package refresh.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LoadMoreListener {
    void onInitialize(@NonNull RefreshLayout layout);
}
