/*
 * Serializable record that pairs a user id with a task id and carries the task's name, content,
 * jifen and count, plus a finished flag and two dates. Every field is a wrapper or reference type,
 * so each one reads as null until its setter is called.
 */
package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

public class JifenUserTaskNew implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Long jutUserid;
	
	private Integer jutTaskid;

	private String jtaskName;
	
	private String jtaskContent;
	
	private Integer jtaskJifen;
	
	private Integer jtaskCount;
	
	/**
	 * Three-state value: true, false, or null when it was never set.
	 */
	private Boolean jutIsfinish;
	
	private Date jutDate;
	
	private Date jutTime;

	public Long getJutUserid() {
		return jutUserid;
	}

	public void setJutUserid(Long jutUserid) {
		this.jutUserid = jutUserid;
	}

	public Integer getJutTaskid() {
		return jutTaskid;
	}

	public void setJutTaskid(Integer jutTaskid) {
		this.jutTaskid = jutTaskid;
	}

	/**
	 * Returns the wrapper exactly as stored. A caller that unboxes it to a primitive boolean gets
	 * a NullPointerException if the flag was never set.
	 */
	public Boolean getJutIsfinish() {
		return jutIsfinish;
	}

	public void setJutIsfinish(Boolean jutIsfinish) {
		this.jutIsfinish = jutIsfinish;
	}

	public Date getJutDate() {
		return jutDate;
	}

	public void setJutDate(Date jutDate) {
		this.jutDate = jutDate;
	}

	public Date getJutTime() {
		return jutTime;
	}

	public void setJutTime(Date jutTime) {
		this.jutTime = jutTime;
	}

	public String getJtaskName() {
		return jtaskName;
	}

	public void setJtaskName(String jtaskName) {
		this.jtaskName = jtaskName;
	}

	public String getJtaskContent() {
		return jtaskContent;
	}

	public void setJtaskContent(String jtaskContent) {
		this.jtaskContent = jtaskContent;
	}

	public Integer getJtaskJifen() {
		return jtaskJifen;
	}

	public void setJtaskJifen(Integer jtaskJifen) {
		this.jtaskJifen = jtaskJifen;
	}

	public Integer getJtaskCount() {
		return jtaskCount;
	}

	public void setJtaskCount(Integer jtaskCount) {
		this.jtaskCount = jtaskCount;
	}

	@Override
	public String toString() {
		// Prints all nine fields in declaration order without quotes, so a null value appears as
		// the text null.
		return "JifenUserTaskNew [jutUserid=" + jutUserid + ", jutTaskid="
				+ jutTaskid + ", jtaskName=" + jtaskName + ", jtaskContent="
				+ jtaskContent + ", jtaskJifen=" + jtaskJifen + ", jtaskCount="
				+ jtaskCount + ", jutIsfinish=" + jutIsfinish + ", jutDate="
				+ jutDate + ", jutTime=" + jutTime + "]";
	}
	
}
