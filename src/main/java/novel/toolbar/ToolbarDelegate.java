/*
 * Joins ToolbarHost and ExtraHost, giving one object data, state and context access.
 */
package novel.toolbar;

public interface ToolbarDelegate extends ToolbarHost, ExtraHost {
}
