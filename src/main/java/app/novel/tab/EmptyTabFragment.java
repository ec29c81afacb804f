/*
 * Placeholder whose null tab makes every lifecycle forward a no-op.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public final class EmptyTabFragment extends BaseTabFragment {


    @Override
    public NovelTab createTab(Context context, TabConfig config) {
        return null;
    }
}
