package app.novel.browser;

import android.view.View;

import host.AppHost;
import novel.reader.callbacks.AppServices;

/**
 * Watches the container's web view leave its window (the page closing or its view being removed)
 * and then hides the soft keyboard that a field of the page may have opened.
 */
public class WebViewStateListener implements View.OnAttachStateChangeListener {
    public final BaseContainerPresenter presenter;

    public WebViewStateListener(BaseContainerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Hides only while the view still holds a window token. The app context is used, so no
        // activity is needed.
        if (v.getWindowToken() != null) {
            AppHost.hideInputMethod(AppServices.getAppContext(), v.getWindowToken());
        }
    }
}
