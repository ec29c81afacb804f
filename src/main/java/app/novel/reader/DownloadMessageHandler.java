/*
 * Shows toasts for a DownloadDirectoryTask. A message's obj is used as the toast text when it is a
 * non-empty String; otherwise the network-error string is shown. The task is held through a weak
 * reference, so once the task is collected, messages are dropped silently. Messages are handled on
 * the looper this handler was built on.
 */
package app.novel.reader;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.novel.ui.toast.ToastBuilder;

public class DownloadMessageHandler extends Handler {

	public WeakReference<DownloadDirectoryTask> activityRef;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (activityRef != null) {
			DownloadDirectoryTask activity = activityRef.get();

			if (activity != null) {
				String toastText = null;
				Object what = msg.obj;
				if (what instanceof String) {
					toastText = (String) what;
				}
				ToastBuilder toast = null;
				if (!TextUtils.isEmpty(toastText)) {
					toast = ToastBuilder.make(DownloadDirectoryTask.getContext(activity), toastText);
				} else {
					toast = ToastBuilder.make(DownloadDirectoryTask.getContext(activity), DownloadDirectoryTask.getContext(activity).getString(R.string.novel_net_error));
				}
				toast.show(false);
			}
		}
	}

	public DownloadMessageHandler(DownloadDirectoryTask activity) {
		activityRef = new WeakReference(activity);
	}
}
