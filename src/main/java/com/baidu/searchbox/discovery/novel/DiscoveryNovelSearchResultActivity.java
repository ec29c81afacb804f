package com.baidu.searchbox.discovery.novel;

import android.content.Context;

public abstract class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {

    @Override
    public abstract Object processPrimary(Object obj);

    @Override
    public abstract Object processSecondary(Object obj);

    @Override
    public abstract Context getHostContext();

    @Override
    public abstract Object getPrimaryValue();

    @Override
    public abstract Object getSecondaryValue();

}
