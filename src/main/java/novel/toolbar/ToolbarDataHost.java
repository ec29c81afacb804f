/*
 * Host contract offering a data object and a transform hook beside its context.
 */
package novel.toolbar;

public interface ToolbarDataHost extends ContextProvider {

    Object getData();

    Object transform(Object raw);
}
