package refresh.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新状态监听器
 */
public interface StateListener {
    /*
     * 下拉刷新状态变化监听
     *
     * @param oldState 起始状态
     * @param newState 变更后的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
