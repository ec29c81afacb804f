/*
 * Offers getConfig, which always returns null instead of a Catalog.
 */
package holders;

import app.novel.Catalog;

public class ConfigProvider {
    public Catalog getConfig() {
        return null;
    }
}
