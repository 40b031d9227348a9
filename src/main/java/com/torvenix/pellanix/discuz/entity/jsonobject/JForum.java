/*
 * Holds one forum section's values, all as strings, set through the seven-argument constructor and
 * changed afterward through setters.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

public class JForum {
	private String fid;
	private String fup;
	private String name;
	/**
	 * threads and posts are held as strings, so any arithmetic on them needs parsing first.
	 */
	private String threads;
	private String posts;
	private String autoclose;
	private String password;
	/**
	 * Arguments are stored in declaration order (fid, fup, name, threads, posts, autoclose,
	 * password); all seven are Strings, so two swapped arguments still compile.
	 */
	public JForum(String fid, String fup, String name, String threads,
			String posts, String autoclose, String password) {
		super();
		this.fid = fid;
		this.fup = fup;
		this.name = name;
		this.threads = threads;
		this.posts = posts;
		this.autoclose = autoclose;
		this.password = password;
	}
	public String getAutoclose() {
		return autoclose;
	}
	public String getFid() {
		return fid;
	}
	public String getFup() {
		return fup;
	}
	public String getName() {
		return name;
	}
	public String getPassword() {
		return password;
	}
	public String getPosts() {
		return posts;
	}
	public String getThreads() {
		return threads;
	}
	public void setAutoclose(String autoclose) {
		this.autoclose = autoclose;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public void setFup(String fup) {
		this.fup = fup;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPosts(String posts) {
		this.posts = posts;
	}
	public void setThreads(String threads) {
		this.threads = threads;
	}
}
