/*
 * Base for AsyncTask subclasses that do their background work in executing and let callers choose
 * the executor. Three static pools are shared by every instance: one thread, a fixed pool of 20,
 * and a cached pool. When the flag is set, the work is skipped and doInBackground returns null.
 */
package com.torvenix.download.threads.base;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 此类根据安卓版本是否不低于3.0（API 11）来区分是否用指定的线程池执行
 */
public abstract class BaseAsyncTask<T, V, Q> extends AsyncTask<T, V, Q> {

	/**
	 * Runs queued tasks one at a time, in submission order.
	 */
	private static ExecutorService SINGLE_TASK_EXECUTOR = Executors
			.newSingleThreadExecutor();
	/**
	 * At most 20 tasks run at once; the rest wait in its queue.
	 */
	private static ExecutorService LIMITED_TASK_EXECUTOR = Executors
			.newFixedThreadPool(20);
	private static ExecutorService FULL_TASK_EXECUTOR = Executors
			.newCachedThreadPool();

	Q result;

	@Override
	protected Q doInBackground(T... params) {
		// This field is separate from AsyncTask's own cancel(); calling cancel() does not set it.
		if (!isCancelled) {
			result = executing(params);
		}
		return result;
	}

	protected boolean isCancelled = false;

	/**
	 * AsyncTask lets each instance run once, so calling a second execute method on the same task
	 * throws IllegalStateException.
	 */
	public void executeContent(T... params) {
		// executeOnExecutor needs API 11; older versions fall back to execute(), whose executor
		// the platform picks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			execute(params);
		}
	}

	public void executeFullTask(T... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(FULL_TASK_EXECUTOR, params);
		} else {
			execute(params);
		}
	}

	public void executeLimitedTask(T... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(LIMITED_TASK_EXECUTOR, params);
		} else {
			execute(params);
		}
	}

	public void executeSingleTask(T... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(SINGLE_TASK_EXECUTOR, params);
		} else {
			execute(params);
		}
	}

	/**
	 * 提供子类做耗时操作,子类实现此方法做相关耗时操作，此方法自动在子线程中执行
	 */
	protected Q executing(T... paramQuarys) {
		// With no override, the result stays null.
		return null;
	}
}
