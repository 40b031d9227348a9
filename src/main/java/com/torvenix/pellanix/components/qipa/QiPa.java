/*
 * Saves, reads and clears an account record (user name, password, IMEI, token) in a preferences
 * file placed on external storage. Each public method first calls savePreToSDcard, which uses
 * reflection to swap the Context's preferences directory for the external storage root. It opens
 * the preferences file while the swap is in place, then calls restorePreDir so the app's other
 * preferences resolve to the normal directory again. User name, password and token pass through
 * DESUtils, while the IMEI is kept as given; the token is only read and cleared here, never
 * written.
 */
package com.torvenix.pellanix.components.qipa;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QiPa {
	private static String PREFERENCE_NAME = "com.qipa.sdk.qpsdk88";
	private static String KEY_USER_NAME = "COM.QIPA.SDK.SHARE.KEY_USER_NAME";
	private static String KEY_USER_PASSWORD = "COM.QIPA.SDK.SHARE.KEY_USER_PASSWORD";
	private static String KEY_USER_IMIE = "COM.QIPA.SDK.SHARE.KEY_USER_IMIE";
	private static String KEY_USER_TOKEN = "COM.QIPA.SDK.SHARE.KEY_USER_TOKEN";
	/**
	 * Holds the directory that savePreToSDcard replaced, shared by all calls, so that
	 * restorePreDir can put it back; a save and its restore have to stay paired.
	 */
	private static Object oldPreferencesDir;
	public static void setSdPreference(Context con, Map<String, String> accountInfo) {
		// When the reflection fails, nothing is written.
		if (savePreToSDcard(con)) {
			// Obtained between the swap and restorePreDir, so only this file lookup sees the
			// external directory.
			SharedPreferences sharedPreferences = con.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE);
			restorePreDir(con);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(KEY_USER_NAME, DESUtils.encrypt(accountInfo.get("username")));
			editor.putString(KEY_USER_PASSWORD, DESUtils.encrypt(accountInfo.get("password")));
			// Unlike the name and password, the IMEI is stored without encryption.
			editor.putString(KEY_USER_IMIE, accountInfo.get("imei"));
			editor.commit();
		}
	}

	public static Map<String, String> getSdPreference(Context con) {
		Map<String, String> userInfo = new ConcurrentHashMap<String, String>();
		// On reflection failure this returns null rather than an empty map, so callers must check
		// for null; missing keys read as "" and are still passed to reencrypt.
		if (savePreToSDcard(con)) {
			SharedPreferences sharedPreferences = con.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE);
			restorePreDir(con);
			String username = sharedPreferences.getString(KEY_USER_NAME, "");
			String password = sharedPreferences.getString(KEY_USER_PASSWORD, "");
			String imei = sharedPreferences.getString(KEY_USER_IMIE, "");
			String token = sharedPreferences.getString(KEY_USER_TOKEN, "");

			userInfo.put("username", DESUtils.reencrypt(username));
			userInfo.put("password", DESUtils.reencrypt(password));
			userInfo.put("imei", imei);
			userInfo.put("token", DESUtils.reencrypt(token));
		} else {
			userInfo = null;
		}
		return userInfo;
	}

	public static void clearSdPreference(Context con) {
		if (savePreToSDcard(con)) {
			SharedPreferences shared = con.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE);
			restorePreDir(con);
			SharedPreferences.Editor editor = shared.edit();
			editor.remove(KEY_USER_NAME);
			editor.remove(KEY_USER_PASSWORD);
			editor.remove(KEY_USER_IMIE);
			editor.remove(KEY_USER_TOKEN);
			editor.commit();
		}
	}


	/**
	 * 通过反射将 Context 的 SharedPreferences 目录改到外部存储根目录（取到本文件后由 restorePreDir 改回）
	 **/
	private static boolean savePreToSDcard(Context con) {
		boolean flag = true;
		try {
			// Reads ContextWrapper's mBase, so con must be a ContextWrapper such as an Activity or
			// Application, and its base class must declare mPreferencesDir itself; otherwise the
			// exception path returns false.
			Field field = ContextWrapper.class.getDeclaredField("mBase");
			field.setAccessible(true);
			Object mbase = field.get(con);

			field = mbase.getClass().getDeclaredField("mPreferencesDir");
			field.setAccessible(true);
			oldPreferencesDir = field.get(mbase);
			// If external storage is not mounted, the directory is left unchanged but true is
			// still returned, so the file is then opened in the normal private directory.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = new File(Environment.getExternalStorageDirectory()
						.getPath());
				field.set(mbase, file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 把 Context 的 SharedPreferences 目录改回原处，应用别的偏好文件仍存在私有目录
	 **/
	private static void restorePreDir(Context con) {
		try {
			Field field = ContextWrapper.class.getDeclaredField("mBase");
			field.setAccessible(true);
			Object mbase = field.get(con);

			field = mbase.getClass().getDeclaredField("mPreferencesDir");
			field.setAccessible(true);
			field.set(mbase, oldPreferencesDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
