package com.torvenix.download.pojo;

/**
 * 下载实体的基类：保存下载资源的URL
 */
public class BaseEntity {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
