package app.scheme;

import java.util.ArrayList;
import java.util.List;

import app.inject.ObjectFactory;
import app.novel.font2.FontScaleHandler;
import app.scheme.handler.LoginSchemeHandler;
import app.scheme.handler.SettingsSchemeHandler;
import app.util.ImSchemeHandler;
import novel.plugin.loader.NovelPluginLoader;

/**
 * Supplies the first-level dispatchers; each must report a distinct dispatcher name.
 */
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
