package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

/**
 * One record of the points user's coin history (the coin list's rows): what it was for, when, how many coins, and
 * whether they were gained (type 0) or spent.
 */
public class JifenHistoryShow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jname;//记录名称
	private Date jdate;//日期
	private Date jtime;//时间
	private int type;//0 获得, 其他 消费
	private int jifen;//八门币数

	public String getJname() {
		return jname;
	}

	public Date getJdate() {
		return jdate;
	}

	public Date getJtime() {
		return jtime;
	}

	public int getType() {
		return type;
	}

	public int getJifen() {
		return jifen;
	}
}
