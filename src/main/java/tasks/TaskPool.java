/*
 * Runs BackgroundTasks on a fixed-size thread pool and keeps a list of unfinished tasks, so that
 * submitting a tagged task cancels earlier tasks with the same tag. The executor's afterExecute
 * hook removes each finished task from the list through removalListener, and cancel removes tasks
 * that are still waiting in the queue.
 */
package tasks;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
	private BlockingQueue<Runnable> queue;
	private NotifyingThreadPoolExecutor executor;
	private ArrayList<BackgroundTask> tasks = new ArrayList<>();
	private TaskFinishedListener removalListener = new TaskFinishedListener() {
		@Override
		public void onTaskFinished(Runnable runnable) {
			//存在竞争 所有操作要同步
			synchronized (tasks) {
				// Runs on a worker thread after each task, so it takes the same lock as submit and
				// cancel.
				tasks.remove(runnable);
			}
		}
	};

	public TaskPool(int nThreads) {
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
		// Core and maximum size are equal and the queue is unbounded, so execute queues a task
		// instead of rejecting it while all threads are busy.
		NotifyingThreadPoolExecutor executor = new NotifyingThreadPoolExecutor(nThreads, nThreads, 0L,
				TimeUnit.MILLISECONDS, queue);
		setExecutor(queue, executor);
	}

	public void submit(BackgroundTask runnable) {
		if (runnable == null) {
			return;
		}
		String tag = runnable.getTag();
		if (tag != null) {
			//取消同tag的task
			cancelByTag(tag);
		}
		synchronized (tasks) {
			tasks.add(runnable);
		}
		//执行task
		executor.execute(runnable);
	}

	public void setExecutor(BlockingQueue<Runnable> queue, NotifyingThreadPoolExecutor executor) {
		this.queue = queue;
		this.executor = executor;
		executor.setListener(removalListener);
	}

	public void cancelByTag(String tag) {
		if (tag == null) {
			return;
		}
		//遍历 task
		synchronized (tasks) {
			// Walking backwards keeps the indexes valid when cancel removes an entry; with [A:x,
			// B:y, C:x], cancelByTag("x") leaves only B.
			for (int i = tasks.size() - 1; i >= 0; i--) {
				BackgroundTask task = tasks.get(i);
				String t = task.getTag();
				//去除同tag的task
				if (tag.equals(t)) {
					cancel(task);
				}
			}
		}
	}

	public void cancel(BackgroundTask runnable) {
		if (runnable == null) {
			return;
		}
		runnable.cancel();
		// Only a task still in the queue is removed here; one already taken by a thread stays
		// listed until afterExecute runs, and its run returns at once if execute had not begun.
		if (queue.remove(runnable)) {
			synchronized (tasks) {
				tasks.remove(runnable);
			}
		}
	}

	public static class NotifyingThreadPoolExecutor extends ThreadPoolExecutor {
		private TaskFinishedListener listener;

		public NotifyingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
				BlockingQueue<Runnable> queue) {
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue);
		}

		public void setListener(TaskFinishedListener listener) {
			this.listener = listener;
		}

		@Override
		protected void afterExecute(Runnable r, Throwable t) {
			super.afterExecute(r, t);
			if (listener != null) {
				listener.onTaskFinished(r);
			}
		}
	}

	public interface TaskFinishedListener {
		//task完成通知监听
		void onTaskFinished(Runnable runnable);
	}
}
