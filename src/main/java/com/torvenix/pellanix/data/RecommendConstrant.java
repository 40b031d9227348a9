package com.torvenix.pellanix.data;

import com.torvenix.resource.Provider;

public class RecommendConstrant {
	
	// The recommendation server, from the domain setting RECOMMEND_DOMAIN.
	public static String HOST = Provider.getValue("RECOMMEND_DOMAIN") + "syvimex";
	
	/**
	 * Computed once from HOST at class load, so later changes to HOST do not reach these.
	 */
	public static String HOST_DATA = HOST + "/bamendata?";
	public static String HOST_BANNER = HOST + "/bannerwall";
	public static String HOST_GIFT = HOST + "/gift";
	/** HOST_SEARCH and HOST_ADSWITCH carry a query already (callers join with "&"); the others get "?" from the caller. */
	public static String HOST_SEARCH = HOST_DATA + "op=2";
	public static String HOST_EXIT = HOST + "/exit";
	public static String HOST_SWITCH = HOST + "/switch";
	public static String HOST_ADSWITCH = HOST + "/adswitch?op=1";
	public static String HOST_STATISTIC = HOST + "/statistic";
}
