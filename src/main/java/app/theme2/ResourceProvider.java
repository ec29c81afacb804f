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
}
