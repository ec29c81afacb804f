package refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.RefreshHeader;
import refresh.RefreshLayout;

/**
 * 创建Header
 */
public interface HeaderCreator {
    /*
     * 创建Header
     */
    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
