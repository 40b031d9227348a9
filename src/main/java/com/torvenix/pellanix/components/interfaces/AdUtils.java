/*
 * Decides whether an ad page should be shown by sending the app's package name, version name and
 * channel meta-data to StatisticsSvc.adSwitch, then parsing the returned JSON into a
 * SyvimexConfigMap. Ads start as enabled and are switched off when the response status is not 1 or
 * the config value is "close".
 */
package com.torvenix.pellanix.components.interfaces;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.StatisticsSvc;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.SyvimexConfigMap;
import com.torvenix.pellanix.utils.PackageManagerUtils;
import com.torvenix.downframework.utils.LogUtil;

import java.lang.reflect.Type;

public class AdUtils {
	/**
	 * 判断渠道是否需要广告页
	 */
	public static boolean isAdOpen(Context con) {
		ResponseEntity responseEntity;
		String channel = PackageManagerUtils.getMetaData(con,"UMENG_CHANNEL");//得到当前apk 的channel（渠道号） 
		String packageName = PackageManagerUtils.getPackageName(con);  		//获取当前包名
		String versionName =PackageManagerUtils.getVersionName(con); 		//获取当前版本名
		LogUtil.e(AdUtils.class,"渠道号为： "+channel);

		responseEntity = StatisticsSvc.adSwitch(con, packageName, versionName, channel);
		
		boolean isAD = true;
		LogUtil.e("packageName 状态 ："+packageName);
		LogUtil.e("versionName 状态 ："+versionName);
		LogUtil.e("channel 状态 ："+channel);
		// Any status other than 1 turns ads off; with status 1, a config value such as "open" or
		// null keeps them on, and only the exact string "close" turns them off.
		if (responseEntity.getStatus() == 1) {
			String message = responseEntity.getResult();
			Gson gson = new Gson();
			Type type = new TypeToken<SyvimexConfigMap>() {
			}.getType();
			SyvimexConfigMap adConfig = gson
					.fromJson(message, type);
			String bcmChannel = adConfig.getConfigValue();
			LogUtil.e("close 状态 ："+bcmChannel);
			if ("close".equals(bcmChannel)) {
				isAD = false;
			}
		}else {
			isAD = false;
		}
		return isAD;

	}

}
