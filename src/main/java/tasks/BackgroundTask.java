/*
 * A Runnable that skips execute if it was cancelled before run starts; cancelling during execute
 * does not stop it.
 */
package tasks;

public abstract class BackgroundTask implements Runnable {
	private boolean isCancelled = false;

	private String tag = null;

	public String getTag() {
		return tag;
	}

	protected abstract void execute();

	public void cancel() {
		this.isCancelled = true;
	}

	@Override
	public final void run() {
		if (isCancelled) {
			return;
		}
		execute();
	}
}
