package com.torvenix.pellanix.core.bz;

import android.os.Handler;

import com.torvenix.pellanix.core.constant.Subtype;
import com.torvenix.pellanix.core.constant.Type;
import com.torvenix.pellanix.core.inter.RemoteService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method sends one request as a JSON object with a "type" from Type, a "subtype" from Subtype
 * and a "params" value. The handler passed in receives the replies for this request and for any
 * later one until another call passes a different handler.
 */
public class RemoteController {

	/**
	 * If building the JSON throws, the exception is only printed. Nothing is sent, and the handler
	 * gets no message.
	 */
	public static void inject(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.INJECT_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opening a process uses its own type with no subtype. The process details go in params
	 * unchanged.
	 */
	public static void openProcess(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.SETPID_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void scanRequest(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.SEARCH_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * updateReport, updateRefresh and updateRecord all use the GETREPORT type. Only the subtype
	 * differs, and it selects which result list the reply holds.
	 */
	public static void updateReport(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.GETREPORT_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_GET_SEARCH_REPORT);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void updateRefresh(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.GETREPORT_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_GET_FRESH_REPORT);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void updateRecord(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.GETREPORT_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_GET_RECORD_REPORT);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Both scan settings go under the OPTION type. The subtype chooses between level and data
	 * type, and params carries the chosen setting.
	 */
	public static void scanTypeLevel(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.OPTION_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_SET_SCAN_LEVEL);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void scanTypeDataType(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.OPTION_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_SET_SCAN_DATA_TYPE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Unlike the other requests, params here is a nested object with "index", "value" and
	 * "period". A period of 0 marks a one-off write.
	 */
	public static void setItem(int index, String value, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.SETVALUE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_SET_DATA);
			JSONObject jParams = new JSONObject();
			jParams.put("index", index);
			jParams.put("value", value);
			jParams.put("period", 0);
			jobj.put("params", jParams);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * saveItem and lockItem send the same subtype. They differ only in period: 0 here, 100 in
	 * lockItem.
	 */
	public static void saveItem(int index, String value, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.SETVALUE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_SAVE_DATA);
			JSONObject jParams = new JSONObject();
			jParams.put("index", index);
			jParams.put("value", value);
			jParams.put("period", 0);
			jobj.put("params", jParams);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void lockItem(int index, String value, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.SETVALUE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_SAVE_DATA);
			JSONObject jParams = new JSONObject();
			jParams.put("index", index);
			jParams.put("value", value);
			// A period of 100 is the only thing that distinguishes a lock from a plain save.
			jParams.put("period", 100);
			jobj.put("params", jParams);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	public static void reset(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.RESET_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteScanItem and deleteSaveItem share the DELETE type. The subtype picks between search
	 * results and saved records.
	 */
	public static void deleteScanItem(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.DELETE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_DEL_SEARCH);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void deleteSaveItem(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.DELETE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_DEL_RECORD);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the same type and subtype as updateReport.
	 */
	public static void getReport(String params,Handler mHandler){
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("type", Type.GETREPORT_HANDLER_INDEX);
			jObj.put("subtype", Subtype.SUBTYPE_GET_SEARCH_REPORT);
			jObj.put("params", params);
			RemoteService.getInterface(mHandler).runAsyncRequest(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exit goes through runAsyncExit, so the reply is read but never parsed, and the handler
	 * receives no message.
	 */
	public static void exit(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.EXIT_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncExit(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void cancel(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.CANCEL_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			RemoteService.getInterface(handler).runAsyncRequest(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void openFloat(String params, Handler handler) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("type", Type.INVOKE_SERVICE_HANDLER_INDEX);
			jobj.put("subtype", Subtype.SUBTYPE_NONE);
			jobj.put("params", params);
			// Like exit, this uses runAsyncExit, so no message reaches the handler.
			RemoteService.getInterface(handler).runAsyncExit(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
