/*
 * ToolbarCallback whose constructor accepts a host and keeps nothing from it.
 */
package novel.toolbar;

import novel.ui.ToolbarCallback;

public final class NoOpCallback implements ToolbarCallback {
    public NoOpCallback(ToolbarHost host) {
    }
}
