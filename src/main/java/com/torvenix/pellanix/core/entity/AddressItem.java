package com.torvenix.pellanix.core.entity;

/**
 * One result row, with every field kept as received text. id is not set by ResponseBusiness.
 */
public class AddressItem {
	
	/** 地址 */
	public String address;
	
	/** 当前数值 */
	public String num;
	
	/** 修改范围 */
	public String period;
	
	/** 数据类型 */
	public String type;
	
	/** 序号 */
	public int id;
	
	
}
