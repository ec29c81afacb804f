package app.jsbridge;

import novel.widget.ToolItem;

/**
 * A toolbar item as the host's ShareDelegate sees it (ShareDelegateAdapter wraps and unwraps it).
 */
public class ShareItem {
    public final ToolItem info;

    public ShareItem(ToolItem info) {
        this.info = info;
    }
}
