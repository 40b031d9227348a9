package com.torvenix.pellanix.data;

public class RecommendConstrant {
	
	public static String HOST = "http://203.0.113.10:8080/syvimex";
	
	/**
	 * Computed once from HOST at class load, so later changes to HOST do not reach these.
	 */
	public static String HOST_DATA = HOST + "/bamendata";
	public static String HOST_BANNER = HOST + "/bannerwall";
	public static String HOST_GIFT = HOST + "/gift";
}
