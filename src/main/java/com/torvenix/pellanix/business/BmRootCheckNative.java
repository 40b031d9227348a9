/*
 * Static native calls backed by the rootchecker library, which loads on class initialization.
 */
package com.torvenix.pellanix.business;

public class BmRootCheckNative {

	public static native int startSu(String command);

	public static native int getResult();

	public static native int close();

	static {
		System.loadLibrary("rootchecker");
	}
}
