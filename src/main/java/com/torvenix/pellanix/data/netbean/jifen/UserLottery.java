package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

/** One winner of the points lottery (the lottery page's winner list): who won which goods, and when. */
public class UserLottery implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;//用户名
	private String nickname;//昵称
	private String jgoodsName;//奖品名称
	private Date jdate;//中奖日期
	private Date jtime;//中奖时间

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getJgoodsName() {
		return jgoodsName;
	}

	public Date getJdate() {
		return jdate;
	}

	public Date getJtime() {
		return jtime;
	}
}
