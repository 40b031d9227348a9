package com.torvenix.pellanix.data.netbean.jifen;

import java.util.Date;

/**
 * 八门币收支记录: one entry of the user's coin history; type 0 is an income, any other a spend.
 */
public class JifenHistoryShow {

	private String jname;
	private Date jdate;
	private Date jtime;
	private int type;
	private Integer jifen;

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

	public Integer getJifen() {
		return jifen;
	}
}
