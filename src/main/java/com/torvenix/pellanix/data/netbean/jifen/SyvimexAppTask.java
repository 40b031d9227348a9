/*
 * Serializable record of one user-and-app task entry: ids, dates, text fields, several int values,
 * a state and a cycle, each behind its own getter and setter. Fields are declared in scattered
 * places, some below the methods that use them. State and cycle are Integer fields with both int
 * and Integer setters, so callers can store null in either one. getJuaCycle turns that null into
 * 0, while getJuaState returns it unchanged.
 */
package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

public class SyvimexAppTask implements Serializable {

	private Long juaUserid;
	private Integer juaAppid;
	private Date juaDate;
	private String juaBrief;
	/**
	 * The primitive fields juaMargin, juaExper, day, appJifen and juaJiFen each read as 0 until
	 * set.
	 */
	private int juaMargin;
	private int juaExper;
	private String juaDetail;
	private int day;
	private int appJifen;
	private String juaTag;
	private Byte juaType;
	private Date juaTime;
	private Date juaFirst;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * Reads juaJiFen, which is declared further down. It is a separate field from appJifen, and
	 * neither field's setter touches the other.
	 */
	public int getJuaJiFen() {
		return juaJiFen;

	}

	public void setJuaJiFen(int juaJiFen) {
		this.juaJiFen = juaJiFen;
	}

	private int juaJiFen;

	public String getJuaTag() {
		return juaTag;
	}

	public void setJuaTag(String juaTag) {
		this.juaTag = juaTag;
	}

	public Byte getJuaType() {
		return juaType;
	}

	public void setJuaType(Byte juaType) {
		this.juaType = juaType;
	}

	public Date getJuaTime() {
		return juaTime;
	}

	public void setJuaTime(Date juaTime) {
		this.juaTime = juaTime;
	}

	public Date getJuaFirst() {
		return juaFirst;
	}

	public void setJuaFirst(Date juaFirst) {
		this.juaFirst = juaFirst;
	}

	/**
	 * Returns the Integer as stored, which is null if it was never set or was set to null through
	 * the Integer overload.
	 */
	public Integer getJuaState() {
		return juaState;
	}

	/**
	 * An int argument picks this overload and is autoboxed, so it never stores null. A literal
	 * null argument can only match setJuaState(Integer).
	 */
	public void setJuaState(int juaState) {
		this.juaState = juaState;
	}

	/**
	 * Unboxes juaCycle. If juaCycle was never set, or was set to null through the Integer setter,
	 * this returns 0.
	 */
	public int getJuaCycle() {
		return juaCycle == null ? 0 : juaCycle;
	}

	/**
	 * Autoboxes the argument, so a value stored here is never null.
	 */
	public void setJuaCycle(int juaCycle) {
		this.juaCycle = juaCycle;
	}

	public String getJuaImgs() {
		return juaImgs;
	}

	public void setJuaImgs(String juaImgs) {
		this.juaImgs = juaImgs;
	}

	public String getJuaReason() {
		return juaReason;
	}

	public void setJuaReason(String juaReason) {
		this.juaReason = juaReason;
	}

	private Integer juaState;

	private Integer juaCycle;
	private String juaImgs;
	private String juaReason;

	public Long getJuaUserid() {
		return juaUserid;
	}

	public void setJuaUserid(Long juaUserid) {
		this.juaUserid = juaUserid;
	}

	public Integer getJuaAppid() {
		return juaAppid;
	}

	public void setJuaAppid(Integer juaAppid) {
		this.juaAppid = juaAppid;
	}

	public Date getJuaDate() {
		return juaDate;
	}

	public void setJuaDate(Date juaDate) {
		this.juaDate = juaDate;
	}

	public String getJuaBrief() {
		return juaBrief;
	}

	public void setJuaBrief(String juaBrief) {
		this.juaBrief = juaBrief;
	}

	public int getJuaMargin() {
		return juaMargin;
	}

	public void setJuaMargin(int juaMargin) {
		this.juaMargin = juaMargin;
	}

	public int getJuaExper() {
		return juaExper;
	}

	public void setJuaExper(int juaExper) {
		this.juaExper = juaExper;
	}

	public String getJuaDetail() {
		return juaDetail;
	}

	public void setJuaDetail(String juaDetail) {
		this.juaDetail = juaDetail;
	}

	@Override
	public String toString() {
		// Prints juaCycle as stored, so an unset cycle shows null here even though getJuaCycle
		// returns 0. appJifen is not printed.
		return "SyvimexAppTask [juaUserid=" + juaUserid + ", juaAppid="
				+ juaAppid + ", juaDate=" + juaDate + ", juaTag=" + juaTag
				+ ", juaType=" + juaType + ", juaTime=" + juaTime
				+ ", juaFirst=" + juaFirst + ", juaState=" + juaState
				+ ", juaCycle=" + juaCycle + ", juaImgs=" + juaImgs
				+ ", juaReason=" + juaReason + ", day=" + day + ", juaJiFen="
				+ juaJiFen + ", juaBrief=" + juaBrief + ", juaMargin="
				+ juaMargin + ", juaExper=" + juaExper + ", juaDetail="
				+ juaDetail + "]";
	}

	/**
	 * Accepts null, and after that getJuaState returns null.
	 */
	public void setJuaState(Integer juaState) {
		this.juaState = juaState;
	}

	public int getAppJifen() {
		return appJifen;
	}

	public void setAppJifen(int appJifen) {
		this.appJifen = appJifen;
	}

	/**
	 * Integer counterpart of setJuaCycle(int). Passing null here stores null, after which
	 * getJuaCycle returns 0.
	 */
	public void setJuaCycle(Integer juaCycle) {
		this.juaCycle = juaCycle;
	}

}
