package novel.ui;

/**
 * Told about the SDK toolbar of a host page (novel.toolbar.NoOpCallback is the one that does
 * nothing).
 */
public interface ToolbarCallback {
}
