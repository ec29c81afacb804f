/*
 * ToolbarHandler whose constructor accepts a host and keeps nothing from it.
 */
package novel.toolbar;

import novel.ui.ToolbarHandler;

public final class NoOpHandler implements ToolbarHandler {
    public NoOpHandler(ToolbarHost host) {
    }
}
