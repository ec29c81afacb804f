/*
 * Runnable that shows a toast with the given text, using the application context from
 * NovelAppHelper. The reader callback argument is ignored.
 */
package app.novel.reader;

import app.novel.browser2.NovelAppHelper;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.ui.toast.ToastBuilder;

public class ToastRunnable implements Runnable {
    public final String text;

    public ToastRunnable(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl, String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ToastBuilder.make(NovelAppHelper.getContext(), this.text).show(false);
    }
}
