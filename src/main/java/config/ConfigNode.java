package config;

import util.CidUtils;

/**
 * A node of the reader's text configuration, addressed by its path, e.g.
 * root("dialog").child("readType").child("offline"). Its value is the app's string resource named
 * by the path joined with "_" (dialog_readType_offline), or "" when there is none.
 */
public final class ConfigNode {
    public final String path;

    private ConfigNode(String path) {
        this.path = path;
    }

    public static ConfigNode root(String name) {
        return new ConfigNode(name);
    }

    public ConfigNode child(String name) {
        // Each level appends "_" and its name, so child("a_b") gives the same path as
        // child("a").child("b").
        return new ConfigNode(path + "_" + name);
    }

    /**
     * Looked up anew on every call; nothing is cached here.
     */
    public String value() {
        return CidUtils.getString(path);
    }
}
