/*
 * Holds one user's space values, all as strings. The class declares no constructor, so only the
 * implicit no-argument one exists, every field starts null, and values arrive only through
 * setters. Variables keeps one JSpace in its space field, which only setSpace fills.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

public class JSpace {
	private String uid;
	private String username;
	/**
	 * regdate, lastvisit and lastpost are plain strings; nothing here parses them as dates, so
	 * their format is whatever the caller stored.
	 */
	private String regdate;
	private String threads;
	private String posts;
	private String lastvisit;
	private String lastpost;
	/**
	 * credits and the three extcredits fields are strings, so sums or comparisons need parsing
	 * first; compared as strings, "9" sorts after "10".
	 */
	private String credits;
	private String extcredits1;
	private String extcredits2;
	private String extcredits3;
	private String friends;
	private String recentnote;
	
	
	public String getCredits() {
		return credits;
	}
	public String getExtcredits1() {
		return extcredits1;
	}
	public String getExtcredits2() {
		return extcredits2;
	}
	public String getExtcredits3() {
		return extcredits3;
	}
	public String getFriends() {
		return friends;
	}
	public String getLastpost() {
		return lastpost;
	}
	public String getLastvisit() {
		return lastvisit;
	}
	public String getPosts() {
		return posts;
	}
	public String getRecentnote() {
		return recentnote;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getThreads() {
		return threads;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	
	public void setCredits(String credits) {
		this.credits = credits;
	}
	public void setExtcredits1(String extcredits1) {
		this.extcredits1 = extcredits1;
	}
	public void setExtcredits2(String extcredits2) {
		this.extcredits2 = extcredits2;
	}
	public void setExtcredits3(String extcredits3) {
		this.extcredits3 = extcredits3;
	}
	public void setFriends(String friends) {
		this.friends = friends;
	}
	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}
	public void setLastvisit(String lastvisit) {
		this.lastvisit = lastvisit;
	}
	public void setPosts(String posts) {
		this.posts = posts;
	}
	public void setRecentnote(String recentnote) {
		this.recentnote = recentnote;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setThreads(String threads) {
		this.threads = threads;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Builds a bracketed key=value list; any field never set prints as the word null.
	 */
	@Override
	public String toString() {
		return "JSapce [uid=" + uid + ", username=" + username + ", regdate="
				+ regdate + ", threads=" + threads + ", posts=" + posts
				+ ", lastvisit=" + lastvisit + ", lastpost=" + lastpost
				+ ", credits=" + credits + ", extcredits1=" + extcredits1
				+ ", extcredits2=" + extcredits2 + ", extcredits3="
				+ extcredits3 + ", recentnote=" + recentnote + "]";
	}
	
}
