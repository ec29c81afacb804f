/*
 * A process-wide singleton whose single-thread pool runs submitted tasks one at a time, in
 * submission order.
 */
package tasks;

public class TaskRunner {
	private static TaskRunner instance = new TaskRunner();
	//目前只用1个线程保证顺序
	private TaskPool pool = new TaskPool(1);

	private TaskRunner() {

	}

	public static TaskRunner getInstance() {
		return instance;
	}

	public void submit(BackgroundTask task) {
		pool.submit(task);
	}

}
