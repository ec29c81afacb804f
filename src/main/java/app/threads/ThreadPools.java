package app.threads;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public abstract class ThreadPools {

	/**
	 * Main-thread handler; nothing in this class posts to it.
	 */
	private static final Handler _internalHanlder = new Handler(Looper.getMainLooper());

	public static final int cpuCount = Runtime.getRuntime().availableProcessors();

	// Sets the amount of time an idle thread will wait for a task before
	// terminating
	private static final int KEEP_ALIVE_TIME = 30;

	// Sets the Time Unit to seconds
	private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

	// Sets the number of cores to allow the pool to create new threads on
	public static final int corePoolSize = Math.max(2, cpuCount - 1);

	public static final ThreadFactory threadFactory = new PlainThreadFactory();

	/**
	 * Unbounded queue: the pool never grows past corePoolSize and never rejects tasks.
	 */
	public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

	/**
	 * Core and max sizes are equal, so idle timeout only applies via allowCoreThreadTimeOut below.
	 */
	public static final Executor executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, KEEP_ALIVE_TIME,
			KEEP_ALIVE_TIME_UNIT, workQueue, threadFactory);

	static {
		((ThreadPoolExecutor)executor).allowCoreThreadTimeOut(true);
	}

	// ///////////////////////////
	// params: task --> runnable , desc --> a given task name or something
	// ////////////////////////////
	@SuppressLint("NewApi")
	public static void execute(Runnable task, String desc) {

		// Wraps the task so NamedTaskRunner can name the worker thread before running it.
		final NamedTask tk = new NamedTask();
		tk.runnable = task;
		tk.name = desc;
		final NamedTaskRunner tr = new NamedTaskRunner();
		// A new AsyncTask per call, since an AsyncTask instance can execute only once.
		tr.executeOnExecutor(ThreadPools.executor, tk);
	}
}
