/*
 * Holds the single shared ConfigCache, created when this class is first loaded.
 */
package config.cache;

public abstract class ConfigHolder {
    public static final ConfigCache cache = new ConfigCache();
}
