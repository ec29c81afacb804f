/*
 * Builds a NovelCommonWebTab for web configs of the person, free or vip subtypes, falling back to
 * the manager's current config.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class DefaultWebTabFragment extends BaseTabFragment {

    public DefaultWebTabFragment() {
        super();
    }

    @Override
    public NovelTab createTab(Context context, TabConfig config) {
        // Only the parameter is replaced; the config field keeps its value.
        if (config == null) {
            config = NovelTabManager.getInstance().currentConfig();
        }
        return new NovelCommonWebTab(context, config);
    }
}
