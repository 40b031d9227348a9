/*
 * Mutable per-download state on top of BaseEntity: a downloaded length, a target path, start and
 * end positions, a sub-status code and a sum. Setters store values unchecked, fields read zero or
 * null until set, and the int fields cap values at 2147483647.
 */
package com.torvenix.download.pojo;

public class DownloadingEntity extends BaseEntity {

	private int downloadLength;
	private String downloadPath;

	private int start;
	private int end;
	private int subStatus;
	private int sum;

	public int getDownloadLength() {
		return downloadLength;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

	public int getSubStatus() {
		return subStatus;
	}

	public int getSum() {
		return sum;
	}

	public void setDownloadLength(int length) {
		this.downloadLength = length;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setSubStatus(int subStatus) {
		this.subStatus = subStatus;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	/**
	 * Lists only the six fields declared here; anything inherited from BaseEntity is left out.
	 */
	@Override
	public String toString() {
		return "DownloadingEntity [downloadLength=" + downloadLength
				+ ", downloadPath=" + downloadPath + ", start=" + start
				+ ", end=" + end + ", subStatus=" + subStatus + ", sum=" + sum
				+ "]";
	}

}
