/*
 * Base for typed preference options, each with an interned namespace and key and a loaded flag
 * that subclasses use to read the store only once. readValue, writeValue and clearValue forward to
 * the shared BookmarkBridge instance; while no bridge is set, they do nothing, and readValue
 * returns the given default.
 */
package option.pref;

import android.text.TextUtils;

import app.bridge.BookmarkBridge;

public abstract class PreferenceOption {
    public final String namespace;
    public final String key;
    public boolean loaded;

	public PreferenceOption(String name, String key) {
        // Name and key must be non-null, since intern() is called on both.
        this.namespace = name.intern();
		this.key = key.intern();
        this.loaded = false;
    }
 
    //region BookmarkBridge 相关函数
	public final String readValue(String defaultValue) {
        String value = defaultValue;
        BookmarkBridge bridge = BookmarkBridge.instance;
        if (bridge != null)
        {
            value = bridge.lookup(namespace, key, defaultValue);
            // An empty stored string counts as absent, so the caller's default comes back instead.
            if (TextUtils.isEmpty(value))
                value = defaultValue;
        }
        return value;
    }

    public final void writeValue(String value) {
        BookmarkBridge bridge = BookmarkBridge.instance;
        if (bridge != null)
        {
            bridge.store(namespace, key, value);
        }
    }

    public final void clearValue() {
        BookmarkBridge bridge = BookmarkBridge.instance;
        if (bridge != null)
        {
            bridge.report(namespace, key);
        }
    }
    //endregion
}
