package com.torvenix.pellanix.core.constant;

/**
 * Sent as "subtype" alongside a Type value. The numbers must match what the other end of the
 * socket expects, so they must not be renumbered.
 */
public class Subtype {
	
	/** 啥都不做 用在注入、读写、打开进程、重置、撤销结果上*/
	public static final int SUBTYPE_NONE = 0x00;
	
	/** 查询结果 */
	public static final int SUBTYPE_GET_SEARCH_REPORT = 0x01;
	
	/** 刷新结果 */
	public static final int SUBTYPE_GET_FRESH_REPORT = 0x02;
	
	/** 记录结果 */
	public static final int SUBTYPE_GET_RECORD_REPORT = 0x03;
	
	/** 设置查询级别 */
	public static final int SUBTYPE_SET_SCAN_LEVEL = 0x04;
	
	/** 设置查询类型 */
	public static final int SUBTYPE_SET_SCAN_DATA_TYPE = 0x05;
	
	/** 设置内存数据 */
	public static final int SUBTYPE_SET_DATA = 0x08;
	
	/** 保存数据 */
	public static final int SUBTYPE_SAVE_DATA = 0x09;
	
	/** 删除查询结果 */
	public static final int SUBTYPE_DEL_SEARCH = 0x06;
	
	/** 删除保存记录结果 */
	public static final int SUBTYPE_DEL_RECORD = 0x07;

}
