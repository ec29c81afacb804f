package app.inject;

import app.reader.tab.TabContext;

/**
 * Contract for injecting into a tab context with variable string arguments.
 */
public interface Logger {
    void inject(TabContext tabContext, String ...args);
}
