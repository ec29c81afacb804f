package novel.ui;

/**
 * Handles the SDK toolbar of a host page (novel.toolbar.NoOpHandler is the one that does
 * nothing).
 */
public interface ToolbarHandler {
}
