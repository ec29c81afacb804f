package app.theme2;

import android.content.res.Resources;

/**
 * Resource source whose getResources always returns null as shown.
 */
public class ResourceProvider {
    public ResourceProvider() {
        super();
    }

    public Resources getResources() {
        return null;
    }

    /**
     * Called before each resource lookup of a screen; this provider holds no resources of its own
     * (getResources gives none), so there is nothing to load.
     */
    public void prepare() {
    }
}
