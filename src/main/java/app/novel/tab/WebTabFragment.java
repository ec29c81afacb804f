/*
 * Builds a NovelCommonWebTab from the given config as is, for web configs without a listed
 * subtype.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class WebTabFragment extends BaseTabFragment {


    @Override
    public NovelTab createTab(Context context, TabConfig config) {
        return new NovelCommonWebTab(context, config);

    }
}
