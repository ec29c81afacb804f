package app.jsbridge;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.widget.ToolItem;
import presenter.PresenterCallbacks;

/**
 * Adapts a ShareDelegate to the container's PresenterCallbacks by converting between ToolItem and
 * ShareItem; each slot is paired with the delegate's call of the same signature.
 */
public class ShareDelegateAdapter implements PresenterCallbacks {
    public final ShareDelegate delegate;

    @Override
    public List<ToolItem> getItems() {
        List<ShareItem> list = delegate.getShareItems();
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<ToolItem> result = new ArrayList<>();
        for (ShareItem item : list) {
            result.add(item.info);
        }
        return result;
    }

    public ShareDelegateAdapter(JsBridge bridge, ShareDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public HashMap<String, String> getItemParams(ToolItem info) {
        // A null info is passed on as a null ShareItem instead of being wrapped.
        return this.delegate.buildShareParams(info == null ? null : new ShareItem(info));
    }

    @Override
    public boolean onItemHandled(View anchor, ToolItem info) {
        if (info == null) {
            return this.delegate.handleShareClick(anchor, null);
        }
        return this.delegate.handleShareClick(anchor, new ShareItem(info));
    }

    @Override
    public boolean isKeepOpen() {
        return this.delegate.isCopyEnabled();
    }

    @Override
    public boolean isSticky() {
        return this.delegate.isDownloadEnabled();
    }

    @Override
    public String getStatKey() {
        return this.delegate.getShareTitle();
    }

    @Override
    public void onMenuClick() {
        this.delegate.reloadPage();
    }

    @Override
    public boolean onMenuClosed() {
        return this.delegate.isSupported();
    }
}
