/*
 * Runs a Processor in the background through BaseAsyncTask: the first map passed to an execute
 * method goes to Processor.run, and the map it returns becomes the task result. Any exception is
 * printed and turns into a null result.
 */
package com.torvenix.download.threads;

import com.torvenix.download.function.processors.Processor;
import com.torvenix.download.threads.base.BaseAsyncTask;

import java.util.Map;

public class ProcessorTask extends BaseAsyncTask<Map<String, Object>, Void, Map<String, Object>> {

	Processor processor;

	public ProcessorTask(Processor processor) {
		this.processor = processor;
	}

	@Override
	protected Map<String, Object> executing(Map<String, Object>... params) {
		Map<String, Object> result = null;
		try {
			// Only params[0] is read; a call with no maps throws here, the catch below handles it,
			// and the result is null.
			result = processor.run(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Map<String, Object> result) {

	}

	/**
	 * 设置当前任务的取消标记，已取消的任务不再执行
	 */
	public void setCancellable(boolean isCancelled) {
		// Checked once in doInBackground, so setting it after executing has started has no effect
		// on that run.
		this.isCancelled = isCancelled;
	}
}
