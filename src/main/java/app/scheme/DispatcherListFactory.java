/*
 * Builds a fresh list of five first-level scheme handlers on each get, always in the same order.
 * MainSchemeDispatcher registers this factory and indexes the dispatchers by getDispatcherName. In
 * release builds the first of any duplicate name is kept, so the order decides which one wins.
 */
package app.scheme;

import java.util.ArrayList;
import java.util.List;

import app.inject.ObjectFactory;
import app.novel.font2.FontScaleHandler;
import peldaria.route.LoginSchemeHandler;
import peldaria.route.SettingsSchemeHandler;
import app.runtime.ImSchemeHandler;
import novel.plugin.loader.NovelPluginLoader;

public class DispatcherListFactory implements ObjectFactory {
    public DispatcherListFactory() {
        super();
    }

    @Override
    public Object get() {
        List dispatchers = new ArrayList();
        dispatchers.add(new FontScaleHandler());
        dispatchers.add(new LoginSchemeHandler());
        dispatchers.add(new SettingsSchemeHandler());
        dispatchers.add(new NovelPluginLoader());
        dispatchers.add(new ImSchemeHandler());
        return dispatchers;
    }
}
