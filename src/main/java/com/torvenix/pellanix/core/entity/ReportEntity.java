package com.torvenix.pellanix.core.entity;

import java.util.ArrayList;

/**
 * length comes from "total" and can exceed the size of list, which holds at most 100 rows.
 */
public class ReportEntity {
	
	/** 总行 */
	public int length;
	
	/** 返回的结果 */
	public ArrayList<AddressItem> list;
}
