/*
 * Self-repeating one-second tick. Each run advances the reader's progress view by one and redraws
 * it. When the view reaches its maximum, it sends message 2 to the reader's handler.
 */
package app.reader.action;

import android.os.Message;

import org.geometerplus.android.fbreader.FBReader;

public class ProgressTicker implements Runnable {
	public final FBReader reader;

	public ProgressTicker(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// The next tick is posted before the update, on every run, including the one that reaches
		// the maximum.
		FBReader.getHandler(this.reader).postDelayed(this, 1000L);
		FBReader.getProgressView(this.reader).setProgress(FBReader.getProgressView(this.reader).getProgress() + 1);
		FBReader.getProgressView(this.reader).invalidate();
		// Uses exact equality with the maximum, so the message goes out only on the tick that
		// lands on it.
		if (FBReader.getProgressView(this.reader).getProgress() == FBReader.getProgressView(this.reader).getMax()) {
			Message message = new Message();
			message.what = 2;
			FBReader.getHandler(this.reader).sendMessage(message);
		}
	}
}
