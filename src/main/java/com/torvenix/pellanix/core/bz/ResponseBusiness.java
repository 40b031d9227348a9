package com.torvenix.pellanix.core.bz;

import android.text.TextUtils;

import com.torvenix.pellanix.core.entity.AddressItem;
import com.torvenix.pellanix.core.entity.ReportEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the "result" text of a GETREPORT reply into a ReportEntity.
 */
public class ResponseBusiness {
	
	public static final int REPORT_ARRAY_LENGTH = 100;

	/**
	 * "data" holds a JSON array as a string, and "total" holds the full count. The list is filled
	 * only when the array has 1 to 100 entries. Otherwise, or on any JSON error, length stays 0
	 * and list stays null.
	 */
	public static ReportEntity getReport(String result) {
		ReportEntity entity = new ReportEntity();
		ArrayList<AddressItem> list = new ArrayList<AddressItem>();
		try {
			JSONObject jObject = new JSONObject(result);
			String array = jObject.getString("data");
			int length = jObject.getInt("total");
			if (!TextUtils.isEmpty(array)) {
				JSONArray jArray = new JSONArray(array);
				if (jArray != null && jArray.length()>0 && jArray.length()<= REPORT_ARRAY_LENGTH) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jobj = jArray.getJSONObject(i);
						AddressItem item = new AddressItem();
						// Row keys are "a", "n", "t" and "p". id is left unset.
						item.address = jobj.getString("a");
						item.num = jobj.getString("n");
						item.type = jobj.getString("t");
						item.period = jobj.getString("p");
						list.add(item);
					}
					entity.length = length;
					entity.list = list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entity;
	}

}
