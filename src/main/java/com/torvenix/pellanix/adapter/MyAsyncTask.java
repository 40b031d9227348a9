/*
 * Adds launch methods to AsyncTask so that each task chooses where it runs: the framework's shared
 * pool, a cached pool, a fixed pool of seven threads, or a single thread. The three private pools
 * are static, so every subclass and instance shares them.
 */
package com.torvenix.pellanix.adapter;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供在不同线程池上执行任务的AsyncTask
 */
public abstract class MyAsyncTask<T, V, Q> extends AsyncTask<T, V, Q> {

	/**
	 * 获取单任务线程池
	 */
	private static ExecutorService SINGLE_TASK_EXECUTOR = Executors
			.newSingleThreadExecutor();
	/**
	 * 获取限定任务个数的线程池
	 */
	private static ExecutorService LIMITED_TASK_EXECUTOR = Executors
			.newFixedThreadPool(7);
	/**
	 * 获取可在缓存中自动回收任务的线程池
	 */
	private static ExecutorService FULL_TASK_EXECUTOR = Executors
			.newCachedThreadPool();

	/**
	 * 使用系统默认线程池调用
	 */
	public void executeContent(T... t) {
		// Below Honeycomb executeOnExecutor does not exist, so each variant falls back to execute
		// and the chosen pool is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, t);
		else
			super.execute(t);

	}

	/**
	 * 使用缓存线程池调用
	 */

	public void executeFullTask(T... t) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			executeOnExecutor(FULL_TASK_EXECUTOR, t);
		else
			super.execute(t);
	}

	/**
	 * 使用固定个数的线程池调用
	 */

	public void executeLimitedTask(T... t) {
		// At most seven tasks run at once, and further tasks wait in the pool's queue.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			executeOnExecutor(LIMITED_TASK_EXECUTOR, t);
		else
			super.execute(t);
	}

	/**
	 * 使用单任务线程池调用
	 */

	public void executeSingleTask(T... t) {
		// Tasks started this way run one at a time, in submission order.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			executeOnExecutor(SINGLE_TASK_EXECUTOR, t);
		else
			super.execute(t);
	}
}
