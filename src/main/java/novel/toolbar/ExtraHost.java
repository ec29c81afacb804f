/*
 * StateHost subtype adding no methods; the ToolbarUtils helpers take hosts of this type.
 */
package novel.toolbar;

public interface ExtraHost extends StateHost {
}
