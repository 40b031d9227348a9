/*
 * Serializable record of one user: name and contact strings, profile data, sign and check flags,
 * download and jifen counters, and two dates. Each field has one getter and one setter with no
 * checks or trimming. Most fields are wrappers and read as null until set; imgid, concheck and
 * mailcheck are primitives and read as 0 or false.
 */
package com.torvenix.pellanix.data.netbean.jifen;

import java.io.Serializable;
import java.util.Date;

public class SyvimexUser implements Serializable{
	private static final long serialVersionUID = 1L;
	private Long userid;
	
	private String username;
	private String nickname;
	private String useremail;
	private Integer sex;
	/**
	 * Primitive int, so it reads 0 both when it was never set and when it was set to 0.
	 */
	private int imgid;
	private String token;
	private String password;
	/**
	 * Byte wrapper: holds a value in -128..127, or null.
	 */
	private Byte signindex;
	/**
	 * Both flags here are Boolean wrappers with getX accessors, so either may be null. By
	 * contrast, concheck and mailcheck below are primitive booleans with isX accessors and default
	 * to false.
	 */
	private Boolean issign;
	private Boolean isfinishpersoninfo;
	private boolean concheck;
	private boolean mailcheck;
	/**
	 * The total count and the daily count are independent fields. Nothing in this class keeps the
	 * daily count in step with the total or below it.
	 */
	private Integer appdownloadcount;
	private Integer appdownloadcounttoday;
	private Integer jifencount;
	private Date useriddate;
	private Date birthdate;


	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUseremail() {
		return useremail;
	}

	public void setUseremail(String useremail) {
		this.useremail = useremail;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public int getImgid() {
		return imgid;
	}

	public void setImgid(int imgid) {
		this.imgid = imgid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Byte getSignindex() {
		return signindex;
	}

	public void setSignindex(Byte signindex) {
		this.signindex = signindex;
	}

	public Boolean getIssign() {
		return issign;
	}

	public void setIssign(Boolean issign) {
		this.issign = issign;
	}

	public Boolean getIsfinishpersoninfo() {
		return isfinishpersoninfo;
	}

	public void setIsfinishpersoninfo(Boolean isfinishpersoninfo) {
		this.isfinishpersoninfo = isfinishpersoninfo;
	}

	public boolean isConcheck() {
		return concheck;
	}

	public void setConcheck(boolean concheck) {
		this.concheck = concheck;
	}

	public boolean isMailcheck() {
		return mailcheck;
	}

	public void setMailcheck(boolean mailcheck) {
		this.mailcheck = mailcheck;
	}

	public Integer getAppdownloadcount() {
		return appdownloadcount;
	}

	public void setAppdownloadcount(Integer appdownloadcount) {
		this.appdownloadcount = appdownloadcount;
	}

	public Integer getAppdownloadcounttoday() {
		return appdownloadcounttoday;
	}

	public void setAppdownloadcounttoday(Integer appdownloadcounttoday) {
		this.appdownloadcounttoday = appdownloadcounttoday;
	}

	public Integer getJifencount() {
		return jifencount;
	}

	public void setJifencount(Integer jifencount) {
		this.jifencount = jifencount;
	}

	public Date getUseriddate() {
		return useriddate;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getUseriddate. setBirthdate behaves the same way.
	 */
	public void setUseriddate(Date useriddate) {
		this.useriddate = useriddate;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order without quotes. Wrapper fields that were
		// never set print as null, and primitives print as 0 or false.
		return "SyvimexUser [userid=" + userid + ", username=" + username
				+ ", nickname=" + nickname + ", useremail=" + useremail
				+ ", sex=" + sex + ", imgid=" + imgid + ", token=" + token
				+ ", password=" + password + ", signindex=" + signindex
				+ ", issign=" + issign + ", isfinishpersoninfo="
				+ isfinishpersoninfo + ", concheck=" + concheck
				+ ", mailcheck=" + mailcheck + ", appdownloadcount="
				+ appdownloadcount + ", appdownloadcounttoday="
				+ appdownloadcounttoday + ", jifencount=" + jifencount
				+ ", useriddate=" + useriddate + ", birthdate=" + birthdate
				+ "]";
	}

	
}
