/*
 * Decides whether ads are enabled: when online, it reads a switch list from a fixed server address
 * and looks up the entry named by this app's channel meta-data value.
 */
package com.torvenix.pellanix.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class AdUtils {
	private static final String url="http://config.example/adswitch/v3.2.6_20150713.properties";
	public static boolean isAdOpen(Context context){
		boolean isOpen=false;
		
		if(HttpService.internet(context)){
			Map<String,String > map=HttpService.readFromServer(url);
			String adSign=PackageManagerUtils.getMetaData(context, "UMENG_CHANNEL");
			// Offline, an empty channel value, a null map or a missing key all leave the result
			// false; only the value "open", in any letter case, returns true.
			if(!TextUtils.isEmpty(adSign)&&null!=map&&map.containsKey(adSign)){
				isOpen=("open".equalsIgnoreCase(map.get(adSign)))?true:false;
				
			}
		}
		return isOpen;
	}
}
