package com.torvenix.pellanix.core.constant;

/**
 * Values of the reply's "status" field. RemoteService turns 0 into message 5 and 1 into message 1.
 */
public class Status {

	/** 成功 */
	public static final int STATUS_SUCCESS = 0;

	/** 正忙 */
	public static final int STATUS_BUSY = 1;

}
