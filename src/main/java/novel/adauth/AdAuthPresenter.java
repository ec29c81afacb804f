/*
 * Both refresh methods cancel the shared NovelAdUtils.adManager toast, and the constructor keeps
 * nothing from its argument.
 */
package novel.adauth;

import app.novel.toast.ToastRunnable;

import host.AppHost;

public class AdAuthPresenter {

    public AdAuthPresenter(ToastRunnable runnable) {
    }


    public void refreshWithActivity() {
        NovelAdUtils.adManager.cancel();
        AppHost.getTopActivity();
    }

    public void refresh() {
        NovelAdUtils.adManager.cancel();
    }
}
