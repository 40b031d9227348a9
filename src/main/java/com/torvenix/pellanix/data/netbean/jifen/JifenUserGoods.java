/*
 * Serializable record that links a user to a goods item. It carries copies of the item's name,
 * content, type, image and jifen value alongside its own id, status, detail, date and time. Unlike
 * JifenGoods, every numeric field here is primitive, so unset numbers read as 0, and no setter
 * trims its text.
 */
package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

public class JifenUserGoods implements Serializable {

	/**
	 * The two ids declared here are long, while jgoodsId is int. Copying an Integer id from
	 * JifenGoods into setJgoodsId unboxes it, and that throws a NullPointerException if the id is
	 * null.
	 */
	private long jugoodsId;//出售商品id
	private long juserId;//用户id
	private int jgoodsId;//商品id
	private String jgoodsName;//商品名称
	private String jgoodsContent;//商品描述
	private int jgoodsType;//商品类型
	private String jgoodsImg;//商品图片
	private int jgoodsJifen;//商品积分
	private int jstatus;//状态
	/**
	 * Free text, stored and printed exactly as given, and null until set.
	 */
	private String jdetail;
	private Date jdate;//出售商品生成日期
	private Date jtime;//出售商品生成时间


	/**
	 * Declared after the fields, which has no effect. Only the value 1L matters, and it must stay
	 * the same for previously serialized objects to keep loading.
	 */
	private static final long serialVersionUID = 1L;

	public long getJugoodsId() {
		return jugoodsId;
	}

	public void setJugoodsId(long jugoodsId) {
		this.jugoodsId = jugoodsId;
	}

	public long getJuserId() {
		return juserId;
	}

	public void setJuserId(long juserId) {
		this.juserId = juserId;
	}

	public int getJgoodsId() {
		return jgoodsId;
	}

	public void setJgoodsId(int jgoodsId) {
		this.jgoodsId = jgoodsId;
	}

	public String getJgoodsName() {
		return jgoodsName;
	}

	public void setJgoodsName(String jgoodsName) {
		this.jgoodsName = jgoodsName;
	}

	public String getJgoodsContent() {
		return jgoodsContent;
	}

	public void setJgoodsContent(String jgoodsContent) {
		this.jgoodsContent = jgoodsContent;
	}

	public int getJgoodsType() {
		return jgoodsType;
	}

	public void setJgoodsType(int jgoodsType) {
		this.jgoodsType = jgoodsType;
	}

	public String getJgoodsImg() {
		return jgoodsImg;
	}

	public void setJgoodsImg(String jgoodsImg) {
		this.jgoodsImg = jgoodsImg;
	}

	public int getJgoodsJifen() {
		return jgoodsJifen;
	}

	public void setJgoodsJifen(int jgoodsJifen) {
		this.jgoodsJifen = jgoodsJifen;
	}

	public int getJstatus() {
		return jstatus;
	}

	public void setJstatus(int jstatus) {
		this.jstatus = jstatus;
	}


	public String getJdetail() {
		return jdetail;
	}

	public void setJdetail(String jdetail) {
		this.jdetail = jdetail;
	}

	public Date getJdate() {
		return jdate;
	}

	public void setJdate(Date jdate) {
		this.jdate = jdate;
	}

	public Date getJtime() {
		return jtime;
	}

	public void setJtime(Date jtime) {
		this.jtime = jtime;
	}

	@Override
	public String toString() {
		return "JifenUserGoods [jugoodsId=" + jugoodsId + ", juserId="
				+ juserId + ", jgoodsId=" + jgoodsId + ", jgoodsName="
				+ jgoodsName + ", jgoodsContent=" + jgoodsContent
				+ ", jgoodsType=" + jgoodsType + ", jgoodsImg=" + jgoodsImg
				+ ", jgoodsJifen=" + jgoodsJifen + ", jstatus=" + jstatus
				+ ", jdetail=" + jdetail + ", jdate=" + jdate + ", jtime="
				+ jtime + "]";
	}
}
