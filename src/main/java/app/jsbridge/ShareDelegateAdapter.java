package app.jsbridge;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import page.PageState;
import util.PathUtils;
import webbridge.BrowserShareDelegate;

/**
 * Adapts a ShareDelegate to BrowserShareDelegate by converting between PathUtils and PageState.
 */
public class ShareDelegateAdapter implements BrowserShareDelegate {
    public final ShareDelegate delegate;

    @Override
    public List<PathUtils> getShareItems() {
        List<PageState> list = delegate.getShareItems();
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<PathUtils> result = new ArrayList<>();
        for (PageState item : list) {
            result.add(item.info);
        }
        return result;
    }

    public ShareDelegateAdapter(JsBridge bridge, ShareDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public HashMap<String, String> buildShareParams(PathUtils info) {
        // A null info is passed on as a null PageState instead of being wrapped.
        return this.delegate.buildShareParams(info == null ? null : new PageState(info));
    }

    @Override
    public boolean handleShareClick(View anchor, PathUtils info) {
        if (info == null) {
            return this.delegate.handleShareClick(anchor, null);
        }
        return this.delegate.handleShareClick(anchor, new PageState(info));
    }

    @Override
    public boolean isCopyEnabled() {
        return this.delegate.isCopyEnabled();
    }

    @Override
    public boolean isDownloadEnabled() {
        return this.delegate.isDownloadEnabled();
    }

    @Override
    public String getShareTitle() {
        return this.delegate.getShareTitle();
    }

    @Override
    public void reloadPage() {
        this.delegate.reloadPage();
    }

    @Override
    public boolean isSupported() {
        return this.delegate.isSupported();
    }
}
