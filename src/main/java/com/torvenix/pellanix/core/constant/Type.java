package com.torvenix.pellanix.core.constant;

/**
 * Sent as the request's "type" field. The numbers must match what the other end of the socket
 * expects.
 */
public class Type {
	
	/** 啥都不做 用在注入、读写、打开进程、重置、撤销结果上*/
	public static final int NONE_HANDLER_INDEX = 0x00;
	
	/** 查找 */
	public static final int SEARCH_HANDLER_INDEX = 0x01;
	
	/** 筛选 */
	public static final int OPTION_HANDLER_INDEX = 0x02;
	
	/** 打开进程 */
	public static final int SETPID_HANDLER_INDEX = 0x03;
	
	/** 获取结果 */
	public static final int GETREPORT_HANDLER_INDEX = 0x04;
	
	/** 设置数值 */
	public static final int SETVALUE_HANDLER_INDEX = 0x05;
	
	/** 保存结果 弃用 */
	@Deprecated
	public static final int SAVE_HANDLER_INDEX = 0x08;
	
	/** 重置 */
	public static final int RESET_HANDLER_INDEX = 0x06;
	
	/** 删除一条结果 */
	public static final int DELETE_HANDLER_INDEX = 0x07;
	
	/** 退出 */
	public static final int EXIT_HANDLER_INDEX =  0x09;
	
	/** 撤销 */
	public static final int CANCEL_HANDLER_INDEX =  0x0a;
	
	/** 开启浮窗 */
	public static final int INVOKE_SERVICE_HANDLER_INDEX =  0x0b;
	
	/** 注入 */
	public static final int INJECT_HANDLER_INDEX =  0x0c;
	
	/**
	 * One more than the highest request type, 0x0c.
	 */
	public static final int MAX_HANDLER_NUM = 0x0d;
	
	/** 异步启动一个service返回结果 */
	public static final int RESP_TYPE_CS = 0x1000;

}
