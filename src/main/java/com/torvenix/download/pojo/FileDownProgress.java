/*
 * Mutable progress snapshot for one URL. The constructor sets only the URL, so both lengths and
 * progress read 0 until set, and progress is stored as given rather than computed from the two
 * lengths.
 */
package com.torvenix.download.pojo;

public class FileDownProgress {
	private String url;
	private int fileDownedLength;
	private int fileTotalLength;

	private int progress;

	public FileDownProgress(String url) {
		this.url = url;
	}

	public int getFileDownLength() {
		return fileDownedLength;
	}

	public int getFileTotalLength() {
		return fileTotalLength;
	}

	public int getProgress() {
		return progress;
	}

	public String getUrl() {
		return url;
	}

	public void setFileDownLength(int fileDownedLength) {
		this.fileDownedLength = fileDownedLength;
	}

	public void setFileTotalLength(int fileTotalLength) {
		this.fileTotalLength = fileTotalLength;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
