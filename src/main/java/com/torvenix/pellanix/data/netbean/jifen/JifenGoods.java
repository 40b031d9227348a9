/*
 * Serializable record of one goods entry: id, name, content, type, jifen value, count, image and
 * two dates, each behind a plain getter and setter. Every field is a wrapper or reference type, so
 * a field that was never set reads as null rather than zero. Name and content are trimmed on the
 * way in, and the other setters store their argument as given.
 */
package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

public class JifenGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer jgoodsId;
	
	private String jgoodsName;
	
	private String jgoodsContent;
	
	/**
	 * Byte wrapper: a non-null value lies in -128..127, and null means it was never set.
	 */
	private Byte jgoodsType;
	
	private Integer jgoodsJifen;
	
	private Integer jgoodsCount;
	
	private String jgoodsImg;
	
	private Date jgoodsDate;
	
	private Date jgoodsTime;

	public Integer getJgoodsId() {
		return jgoodsId;
	}

	public void setJgoodsId(Integer jgoodsId) {
		this.jgoodsId = jgoodsId;
	}

	public String getJgoodsName() {
		return jgoodsName;
	}

	public void setJgoodsName(String jgoodsName) {
		// Null passes through unchanged; " Pen " becomes "Pen", and input made only of whitespace
		// becomes the empty string.
		this.jgoodsName = jgoodsName == null ? null : jgoodsName.trim();
	}

	public String getJgoodsContent() {
		return jgoodsContent;
	}

	public void setJgoodsContent(String jgoodsContent) {
		this.jgoodsContent = jgoodsContent == null ? null : jgoodsContent.trim();
	}

	public Byte getJgoodsType() {
		return jgoodsType;
	}

	public void setJgoodsType(Byte jgoodsType) {
		this.jgoodsType = jgoodsType;
	}

	public Integer getJgoodsJifen() {
		return jgoodsJifen;
	}

	public void setJgoodsJifen(Integer jgoodsJifen) {
		this.jgoodsJifen = jgoodsJifen;
	}

	public Date getJgoodsDate() {
		return jgoodsDate;
	}

	public void setJgoodsDate(Date jgoodsDate) {
		this.jgoodsDate = jgoodsDate;
	}

	public Date getJgoodsTime() {
		return jgoodsTime;
	}

	public void setJgoodsTime(Date jgoodsTime) {
		this.jgoodsTime = jgoodsTime;
	}

	public Integer getJgoodsCount() {
		return jgoodsCount;
	}

	public void setJgoodsCount(Integer jgoodsCount) {
		this.jgoodsCount = jgoodsCount;
	}

	public String getJgoodsImg() {
		return jgoodsImg;
	}

	public void setJgoodsImg(String jgoodsImg) {
		this.jgoodsImg = jgoodsImg;
	}

	@Override
	public String toString() {
		// Values print without quotes, so an unset name and a name holding the text "null" look
		// the same here.
		return "JifenGoods [jgoodsId=" + jgoodsId + ", jgoodsName="
				+ jgoodsName + ", jgoodsContent=" + jgoodsContent
				+ ", jgoodsType=" + jgoodsType + ", jgoodsJifen=" + jgoodsJifen
				+ ", jgoodsCount=" + jgoodsCount + ", jgoodsImg=" + jgoodsImg
				+ ", jgoodsDate=" + jgoodsDate + ", jgoodsTime=" + jgoodsTime
				+ "]";
	}
}
