package app.novel.tasks;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.ui.toast.ToastBuilder;

/**
 * A task that just brings up a net error toast.
 */
public class NetErrorToast implements Runnable {
    /**
     * The handler argument is not stored; the toast uses only the application context.
     */
    public NetErrorToast(NovelRedirectHandler novelRedirectHandler) {
    }

    @Override
    public void run() {
        // Show net error toast.
        ToastBuilder
              .makeText(NovelAppHelper.getContext(), R.string.novel_common_net_error)
              .show(true);
    }
}
