/*
 * Subtype of ToolbarDataHost adding no methods; the toolbar listeners take hosts of this type.
 */
package novel.toolbar;

public interface ToolbarHost extends ToolbarDataHost {
}
