package com.torvenix.pellanix.core.inter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torvenix.pellanix.core.constant.Status;
import com.torvenix.pellanix.core.entity.Response;
import com.torvenix.pellanix.core.messagemgr.MessageManager;
import com.torvenix.pellanix.core.messagemgr.ThreadMessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs requests on the ThreadMessageHandler thread and reports each outcome to the handler most
 * recently given to getInterface.
 */
public class RemoteService {
	
	private static ThreadMessageHandler msgHandler = new ThreadMessageHandler();
	
	private static Handler mHandler;
	
	private static RemoteService instance = new RemoteService();
	
	/**
	 * The handler is stored in a static field. It replaces the reply target even for requests
	 * already queued but not yet run.
	 */
	public static RemoteService getInterface(Handler handler) {
		mHandler = handler;
		return instance;
	}
	
	// 异步请求
	public void runAsyncRequest(final JSONObject jObject) {
		MessageManager.getInstance().syncRunTargetHandler(msgHandler.getHandler(), new MessageManager.Runner() {
			public void call() {
				Response response = response(jObject);
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage();
					// Message codes: 5 for success and 1 for busy, both with the Response in obj.
					// 2, with no object, covers no reply, bad JSON and any other status.
					if (response != null && response.status == Status.STATUS_SUCCESS) {
						msg.what = 5;
						msg.obj = response;
						mHandler.sendMessage(msg);
					} else if (response != null && response.status == Status.STATUS_BUSY) {
						msg.what = 1;
						msg.obj = response;
						mHandler.sendMessage(msg);
					}else{
						mHandler.sendEmptyMessage(2);
					}

				}
			}
		});
	}
	
	// 异步请求
	public void runAsyncExit(final JSONObject jObject) {
		// Exit-style requests never notify the handler, whatever the reply.
		MessageManager.getInstance().syncRunTargetHandler(msgHandler.getHandler(), new MessageManager.Runner() {
			public void call() {
				RemoteProxy.getInstance().executeExit(jObject.toString(), null);
			}
		});
	}
	/** 请求服务器 */
	private Response response(JSONObject jObject) {
		// Non-empty reply text is parsed into a Response. Text that is not JSON yields null.
		return RemoteProxy.getInstance().execute(jObject.toString(), new ResultListener() {
					@Override
					public Response onResultComing(String result) {
						Response rsp = null;
						if (TextUtils.isEmpty(result)) {
							rsp = null;
						} else {
							try {
								JSONObject resp = new JSONObject(result);
								rsp = new Response();
								rsp.type = resp.getInt("type");
								rsp.status = resp.getInt("status");
								rsp.msg = resp.getString("msg");
								rsp.result = resp.getString("result");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						return rsp;
					}
				});
	}
}
