/*
 * Serializable data holder for one push message: an id pair, a title, an action type and value,
 * dates, content, a brief, a URL and a status, each read and written through a plain getter and
 * setter. Three setters (title, action value, content) trim their input and let null through,
 * while the rest store exactly what they are given. Nothing ties the fields to each other, so
 * setters may be called in any order.
 */
package com.torvenix.pellanix.data.netbean;

import java.io.Serializable;
import java.util.Date;

public class PushInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored and serialized with the other fields, but toString does not print it.
	 */
	private Date curDatetime;
	private int pushinfoId;
	private int piId;
	private String piTitle;
	private int piActionType;
	private String piActionValue;
	private Date piDate;
	private Date piDatetime;
	private String piContent;
	private String piBreif;
	private String piUrl;
	private int status;

	public Date getCurDatetime() {
		return curDatetime;
	}

	public void setCurDatetime(Date curDatetime) {
		this.curDatetime = curDatetime;
	}

	public int getPushinfoId() {
		return pushinfoId;
	}

	public void setPushinfoId(int pushinfoId) {
		this.pushinfoId = pushinfoId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPiBreif() {
		return piBreif;
	}

	public void setPiBreif(String piBreif) {
		this.piBreif = piBreif;
	}

	public int getPiId() {
		return piId;
	}

	public void setPiId(int piId) {
		this.piId = piId;
	}

	public String getPiTitle() {
		return piTitle;
	}

	public void setPiTitle(String piTitle) {
		// Null stays null; any other input loses its outer whitespace, so " Sale " is stored as
		// "Sale" and "   " becomes the empty string.
		this.piTitle = piTitle == null ? null : piTitle.trim();
	}

	public int getPiActionType() {
		return piActionType;
	}

	public void setPiActionType(int piActionType) {
		this.piActionType = piActionType;
	}

	public String getPiActionValue() {
		return piActionValue;
	}

	public void setPiActionValue(String piActionValue) {
		this.piActionValue = piActionValue == null ? null : piActionValue
				.trim();
	}

	public Date getPiDate() {
		return piDate;
	}

	public void setPiDate(Date piDate) {
		this.piDate = piDate;
	}

	public Date getPiDatetime() {
		return piDatetime;
	}

	public void setPiDatetime(Date piDatetime) {
		this.piDatetime = piDatetime;
	}

	public String getPiContent() {
		return piContent;
	}

	public void setPiContent(String piContent) {
		this.piContent = piContent == null ? null : piContent.trim();
	}

	public String getPiUrl() {
		return piUrl;
	}

	public void setPiUrl(String piUrl) {
		// Stored untrimmed, unlike the title, action value and content.
		this.piUrl = piUrl;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so an unset title prints as 'null' while
		// numbers and dates print bare.
		return "PushInfo{" +
				"pushinfoId=" + pushinfoId +
				", piId=" + piId +
				", piTitle='" + piTitle + '\'' +
				", piActionType=" + piActionType +
				", piActionValue='" + piActionValue + '\'' +
				", piDate=" + piDate +
				", piDatetime=" + piDatetime +
				", piContent='" + piContent + '\'' +
				", piBreif='" + piBreif + '\'' +
				", piUrl='" + piUrl + '\'' +
				", status=" + status +
				'}';
	}
}
