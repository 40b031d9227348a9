/*
 * Serializable holder for a task's id, status, gained, margin and progress values plus two text
 * fields, with no logic beyond get and set. No serialVersionUID is declared, so Java derives one
 * from the class structure, and adding, removing or retyping a field changes it.
 */
package com.torvenix.pellanix.data.netbean;

import java.io.Serializable;

public class TaskEntity implements Serializable {
	/**
	 * All five int fields are primitive, so an unset one reads as 0 rather than null.
	 */
	private int taskid;
	private int status;
	private int gained;
	private int margin;
	private int progress;
	private String explanation;
	private String notice;

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getGained() {
		return gained;
	}

	public void setGained(int gained) {
		this.gained = gained;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Override
	public String toString() {
		// Text fields print inside single quotes, numbers print bare, and a null text field prints
		// as 'null'.
		return "TaskEntity{" +
				"taskid=" + taskid +
				", status=" + status +
				", gained=" + gained +
				", margin=" + margin +
				", progress=" + progress +
				", explanation='" + explanation + '\'' +
				", notice='" + notice + '\'' +
				'}';
	}
}
