package novel.toolbar;

/**
 * ToolbarUtils casts getState() to ToolbarViewState, so hosts passed there must store only that
 * type.
 */
public interface StateHost extends ContextProvider {

    /**
     * The state object kept by the host.
     */
    Object getState();

    /**
     * Attaches a state object to the host.
     */
    Object attachState(Object incoming);
}
