/*
 * Holds one HeaderFooterAdapter in a final field set at construction.
 */
package bridge.holder;

import app.shelf.adapter.base.HeaderFooterAdapter;

public class DelegateHolder {
    public final HeaderFooterAdapter delegate;

    public DelegateHolder(final HeaderFooterAdapter delegate) {
        this.delegate = delegate;
    }
}
