/*
 * Callback that receives a RefreshLayout once it has been created.
 */
package refresh.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshListener {
    void onLayoutCreated(@NonNull RefreshLayout layout);
}
