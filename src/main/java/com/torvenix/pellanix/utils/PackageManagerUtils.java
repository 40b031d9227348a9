/*
 * Static helpers that read this app's package name, version code and name, icon and manifest
 * meta-data through the PackageManager. The version lookups go through getPackageInfo and turn a
 * failed lookup into -1 or null. The icon helpers read the application info from the
 * BaseApplication instance rather than from the passed context.
 */
package com.torvenix.pellanix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

@SuppressLint("NewApi")
public class PackageManagerUtils {

	private static PackageManager getPackageManager(Context context) {
		return context.getPackageManager();
	}

	public static ApplicationInfo getApplicationInfo() {
		return BaseApplication.instance.getApplicationInfo();
	}

	/**
	 * 获取包名信息对象
	 * 
	 * @return
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		String pkName = getPackageName(context);
		try {
			// Flag 0 requests only the basic package fields. A NameNotFoundException is printed
			// and leaves the result null.
			info = getPackageManager(context).getPackageInfo(pkName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 获取包名
	 * 
	 * @return
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 获取程序版本号码
	 * 
	 * @return
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = PackageManagerUtils.getPackageInfo(context);
		return info != null ? info.versionCode : -1;
	}

	/**
	 * 获取程序版本名字
	 * 
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = PackageManagerUtils.getPackageInfo(context);
		return info != null ? info.versionName : null;
	}

	/**
	 * get app icon id
	 * 
	 * @return
	 */
	public static int getAppIconId() {
		ApplicationInfo info = PackageManagerUtils.getApplicationInfo();
		return info != null ? info.icon : -1;
	}

	/**
	 * get app icon drawable
	 * 
	 * @return
	 */
	public static Drawable getAppIcon(Context context) {
		PackageManager pm = PackageManagerUtils.getPackageManager(context);
		ApplicationInfo info = PackageManagerUtils.getApplicationInfo();
		return info != null ? info.loadIcon(pm) : null;
	}

	/**
	 * 获取渠道号
	 * 
	 * @param context
	 * @param channelName
	 *            渠道名字
	 * @return
	 */
	public static String getMetaData(Context context, String channelName) {
		String choke = null;
		try {
			// GET_META_DATA is required; without it, metaData is not filled in.
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Null is returned when the app has no meta-data, the key is absent or the lookup
			// fails. A non-string value, such as an integer, is returned through its toString.
			if (appInfo.metaData != null) {
				Object msg = appInfo.metaData.get(channelName);
				if (msg != null) {
					choke = msg.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return choke;
	}

}
