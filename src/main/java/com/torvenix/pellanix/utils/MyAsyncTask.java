/*
 * AsyncTask base that offers four ways to start a task: a shared single-thread executor, a shared
 * pool of seven threads, a shared unbounded cached pool, or the platform's own thread pool. The
 * three executors are static, so every subclass instance shares them. Before Honeycomb, each
 * method falls back to plain execute.
 */
package com.torvenix.pellanix.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public abstract class MyAsyncTask<T, V, Q> extends AsyncTask<T, V, Q> {
	/**
	 * Tasks started through executeSingleTask run one at a time, in submission order, across all
	 * subclasses.
	 */
	private static ExecutorService SINGLE_TASK_EXECUTOR;
	private static ExecutorService LIMITED_TASK_EXECUTOR;
	private static ExecutorService FULL_TASK_EXECUTOR;

	static {
		SINGLE_TASK_EXECUTOR = Executors
				.newSingleThreadExecutor();
		LIMITED_TASK_EXECUTOR = Executors
				.newFixedThreadPool(7);
		FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
	}

	public void executeSingleTask(T... content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(SINGLE_TASK_EXECUTOR, content);
		} else {
			execute(content);
		}
	}

	public void executeLimitedTask(T... content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(LIMITED_TASK_EXECUTOR, content);
		} else {
			execute(content);
		}
	}

	public void executeFullTask(T... content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(FULL_TASK_EXECUTOR, content);
		} else {
			execute(content);
		}
	}

	public void executeContent(T... content) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, content);
		} else {
			execute(content);
		}
	}

}
