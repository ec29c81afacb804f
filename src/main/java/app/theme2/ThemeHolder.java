/*
 * Holds one shared ResourceProvider, created when the class first loads.
 */
package app.theme2;

public abstract class ThemeHolder {
    public static ResourceProvider instance = null;

    public ThemeHolder() {
        super();
    }

    static {
        ThemeHolder.instance = new ResourceProvider();
    }
}
