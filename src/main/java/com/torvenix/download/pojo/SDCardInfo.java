/*
 * Pairs a storage path with its free size, held as a long.
 */
package com.torvenix.download.pojo;

public class SDCardInfo {

	private long freeSize;
	private String path;

	public long getFreeSize() {
		return freeSize;
	}

	public String getPath() {
		return path;
	}

	public void setFreeSize(long freeSize) {
		this.freeSize = freeSize;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	/**
	 * Gives only the path, and null when no path has been set.
	 */
	public String toString() {
		return this.path;
	}
}
