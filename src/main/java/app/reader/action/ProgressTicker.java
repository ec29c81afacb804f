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
		// Reposts itself first so the tick keeps running every second; progress grows by one per
		// tick.
		FBReader.i(this.reader).postDelayed(this, 1000L);
		FBReader.j(this.reader).setProgress(FBReader.j(this.reader).getProgress() + 1);
		FBReader.j(this.reader).invalidate();
		// Sends message 2 once progress equals the max; the ticker keeps reposting after that.
		if (FBReader.j(this.reader).getProgress() == FBReader.j(this.reader).getMax()) {
			Message message = new Message();
			message.what = 2;
			FBReader.i(this.reader).sendMessage(message);
		}
	}
}
