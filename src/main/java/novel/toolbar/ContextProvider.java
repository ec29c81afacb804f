package novel.toolbar;

import android.content.Context;

/**
 * Context provider of a host
 */
public interface ContextProvider {
    /**
     * ToolbarUtils.initToolbar builds the toolbar view with this context.
     */
    Context getContext();
}
