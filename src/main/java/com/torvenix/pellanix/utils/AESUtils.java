/*
 * Encrypts and decrypts strings with the AES class, and applies that to every value of a JSON
 * object. The two-argument encode and decode build a new AES instance for each call and return
 * null if anything throws; the one-argument overloads use the class's fixed KEY. decodeJSON first
 * pulls a named member out of a JSON string as its own object, then decrypts each of its values in
 * place. encodeJSON encrypts each value of the object it is given and returns that same object.
 */
package com.torvenix.pellanix.utils;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * aes encode and decode algorithm
 */
public class AESUtils {

	private static final String KEY = "YOUR_AES_KEY";

	/**
	 * A failed encryption is printed and reported as a null result rather than thrown, so callers
	 * must check for null.
	 */
	public static String encode(String key, String encode) {
		String result = null;
		try {
			AES aes = new AES(key);
			result = aes.encrypt(encode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Like encode, any failure in building the AES instance or decrypting yields null instead of
	 * an exception.
	 */
	public static String decode(String key, String decode) {
		String result = null;
		try {
			AES aes = new AES(key);
			result = aes.decrypt(decode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String encode(String encode) {
		return encode(KEY, encode);
	}

	public static String decode(String decode) {
		return decode(KEY, decode);
	}
	 /**
	  * Parses json, reads the member named key as a string and parses that text as a JSON object;
	  * with Android's org.json, getString also turns a nested object into its text, so both forms
	  * work. Empty or null json gives null, and so does a missing key or malformed text, since the
	  * JSONException is caught. Example: {"a":"{\"x\":\"1\"}"} with key "a" gives {"x":"1"}.
	  */
	 public static JSONObject getJson(String json,String key){
		 	JSONObject subObj = null;
		 	try {
		 		if(TextUtils.isEmpty(json)){
		 			subObj = null;	
		 		}else{
		 			JSONObject jobj = new JSONObject(json);
				 	String subJson = jobj.getString(key);
				 	subObj = new JSONObject(subJson);
		 		}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        return subObj;
	 }
	 
	 public static JSONObject decodeJSON(String json,String item){
		 JSONObject result = getJson(json, item);
		 if (result == null) {
			 return null;
		 }
		 @SuppressWarnings("unchecked")
		 Iterator<String> iterator = result.keys();
		 try {
			 while (iterator.hasNext()) {
				String key = iterator.next().toString();
				// The AES helpers return null on any failure, so a value that does not decrypt is
				// removed.
				String value = AESUtils.decode(result.getString(key));
				if (value == null) {
					iterator.remove();
				} else {
					result.put(key, value);
				}
			 }
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		 return result;
	 }
	 /**
	  * 加密前json结构要正确
	  * @param src
	  * @return
	  */
	 public static JSONObject encodeJSON(JSONObject src){
		 // No copy is made, so the caller's object is encrypted in place and the return value is
		 // that same instance.
		 JSONObject result = src;
		 @SuppressWarnings("unchecked")
		 Iterator<String> iterator = result.keys();
		 try {
			 while (iterator.hasNext()) {
				String key = iterator.next().toString();
				String value = AESUtils.encode(result.getString(key));
				result.put(key, value);
			 }
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		 return result;
	 }
	
}
