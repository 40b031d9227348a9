/*
 * Paired message codes, where each success value is its failure value plus one.
 */
package com.torvenix.pellanix.data;

public class HandlerConstrant {
	
	public static final int ONEKEY_LIST_FAILURE = 0x1000;
	public static final int ONEKEY_LIST_SUCCESS = 0x1001;
	
	public static final int BANNER_FAILURE = 0x1400;
	public static final int BANNER_SUCCESS = 0x1401;
}
