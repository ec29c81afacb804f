/*
 * Runnable that runs a cache task on whatever thread posts it; a null task does nothing.
 */
package app.lastpage;

import app.reader.task.CacheTask;

public final class LastPageTask implements Runnable {
	public final CacheTask task;

	public LastPageTask(CacheTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task != null) {
			task.execute();
		}
	}
}
