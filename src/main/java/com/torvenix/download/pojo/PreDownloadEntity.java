/*
 * Mutable pre-download details on top of BaseEntity: a CRC32 kept as a String, a length, a path,
 * information text, a sum and a status code. Fields start at null or zero, setters store values
 * unchecked, and no toString is declared here.
 */
package com.torvenix.download.pojo;

public class PreDownloadEntity extends BaseEntity{
	
	private String crc32;
	private int length;
	private String path;
	private String information;
	private int sum;
	private int status;

	public String getCrc32() {
		return crc32;
	}

	public String getInformation() {
		return information;
	}

	public int getLength() {
		return length;
	}

	public String getPath() {
		return path;
	}

	public int getStatus() {
		return status;
	}

	public int getSum() {
		return sum;
	}

	public void setCrc32(String crc32) {
		this.crc32 = crc32;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}	
}
