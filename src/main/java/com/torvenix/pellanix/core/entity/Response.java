package com.torvenix.pellanix.core.entity;

/**
 * Filled from the reply keys in order: type, status, msg, result. Reply text that is not JSON
 * yields no Response.
 */
public class Response {

	/** 类型 */
	public int type;
	
	/** 是否成功 */
	public int status;
	
	/** json返回的msg字段 */
	public String msg;
	
	/** json返回的result字段 */
	public String result;
}
