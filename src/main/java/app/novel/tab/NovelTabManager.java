/*
 * Process-wide registry of tab configs and live tab fragments. createFragment picks a
 * BaseTabFragment subclass from a TabConfig. The fragments add and remove themselves from
 * fragments during their lifecycle, and findBookShelfTab scans that list for the shelf tab.
 * currentConfig returns the config at currentIndex, which DefaultWebTabFragment uses when it has
 * none.
 */
package app.novel.tab;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

public class NovelTabManager {


    /**
     * Created lazily in getInstance, with the null check repeated inside the class lock.
     */
    public static NovelTabManager instance;

    /**
     * Must be below configs.size() whenever configs is non-empty; currentConfig does not check it.
     */
    public int currentIndex = 0;

    public List<Fragment> fragments;
    public List<TabConfig> configs;


    public NovelTabManager() {
        fragments = new ArrayList<>();
        configs = new ArrayList<>();
    }


    public static NovelTabManager getInstance() {
        if (instance == null) {
            synchronized (NovelTabManager.class) {
                if (instance == null) {
                    instance = new NovelTabManager();
                }
            }
        }
        return instance;
    }


    public void notifyEvent(String evnet, int state) {

    }

    public void addFragment(Fragment fragment) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // Duplicates are ignored, so one fragment keeps a single entry.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }


    public void addConfig(TabConfig config) {
        if (configs == null) {
            configs = new ArrayList<>();
        }
        configs.add(config);
    }

    public TabConfig currentConfig() {
        if (configs != null && configs.size() > 0) {
            // With three configs and currentIndex 1, this returns the second; with currentIndex 3,
            // it throws IndexOutOfBoundsException.
            return configs.get(currentIndex);
        }
        return null;
    }

    public NovelBookShelfTab findBookShelfTab() {

        if (fragments!= null && fragments.size() >0) {
            // Returns the first match in registration order; fragments whose tab was cleared in
            // onDestroy are passed over.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseTabFragment) {
                    NovelTab tab = ((BaseTabFragment) fragment).tab;
                    if (tab instanceof NovelBookShelfTab) {
                        return (NovelBookShelfTab) tab;
                    }
                }
            }
        }
        return null;
    }

    public void onVisibilityChanged(boolean visible) {

    }


    public BaseTabFragment createFragment(TabConfig config) {
        BaseTabFragment f = null;
        if (config == null) {
            return null;
        } else if (TextUtils.equals(config.type, TabConfig.TYPE_NA) && TextUtils.equals(config.flag, "1")){
            f = new BookShelfTabFragment();
            f.config = config;
        } else if (TextUtils.equals(config.type, TabConfig.TYPE_WEB)
                && (TextUtils.equals(config.subType, "person") || TextUtils.equals(config.subType, "free") || TextUtils.equals(config.subType, "vip"))) {
            f = new DefaultWebTabFragment();
            f.config = config;

        } else if (TextUtils.equals(config.type, TabConfig.TYPE_WEB)){
            f = new WebTabFragment();
            f.config = config;
        } else {
            // EmptyTabFragment gets no config, since its createTab ignores it.
            f = new EmptyTabFragment();
        }
        return f;
    }
}
