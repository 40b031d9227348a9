/*
 * Holds the second-level values of a forum interface response: mostly strings, plus nested objects
 * for notice, forum, group, space and thread, and lists of posts, images, thread summaries and
 * sub-items. Most fields come from the constructor, but a few are filled only by setters. Getters
 * hand back the stored references, lists included, without copying, so a caller that edits a
 * returned list edits this object. toString builds its text from the nested objects' own toString.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

import com.torvenix.pellanix.discuz.entity.ForumPost;

import java.util.ArrayList;

/**
 * 二级json实体层，此类实体根据讨论组接口返回的json做出设置
 */
public class Variables {
	/**
	 * Fields have no access modifier, so classes in this package can read and write them directly,
	 * bypassing the setters; uploadavatar is not a constructor argument and stays null until
	 * setUploadavatar runs.
	 */
	String uploadavatar;

    /**
     * cookie 前缀
     */
    String cookiepre;
	
	/**
	 * 登陆后返回session-cookie
	 */
	String auth;
	
	String saltkey;
	
	/**
	 * 当前登录用户的uid
	 */
	String member_uid;
	
	/**
	 * 当前登录用户的用户名
	 */
	String member_username;
	
	/**
	 * 返回"member_avatar"="0"
	 */
	String member_avatar;
	
	/**
	 * 返回"groupid"="10"
	 */
	String groupid;
	
	String formhash;
	
	/**
	 * 返回"ismoderator"="0"
	 */
	String ismoderator;
	
	/**
	 * 返回"readaccess"="1"该值为讨论组设置的阅读权限
	 */
	String readaccess;
	
	/**
	 * 当请求的是"api/mobile/?version=3&module=notice"时，返回                           "notice"={"newpush":"0","newmypost":"0","newpm":"0","newprompt":"0","newmypostcount":"0"}
	 */
	JNotice notice;
	
	/**
	 * 版块相关信息
	 */
	JForum forum;
	
	/**
	 * 如果当前登录用户被指定了附属用户组，则会以变量 group 变量的 JSON 形式给出："group":{"groupid":"
	 1","type":"system","grouptitle":" 管 理 员
	 ","creditshigher":"0","creditslower":"0","stars":"9","color":"#FF0000","icon":""
	 ,"forumcolor":"0"}
	 */
	JGroup group;
	
	/**
	 * 该类与其所有属性仅当请求的api为post与viewthead请求时返回
	 */
	JSpace space;
	
	/**
	 * 当get->module=viewthread->tid时返回
	 */
	ArrayList<Object> sublist;
	/**
	 * ppp, tpp and page are kept as strings; any paging arithmetic needs them parsed first.
	 */
	String ppp;
	String tpp;
	String page;
	/**
	 * 当get->module=forumpage->fid时返回
	 */
	ArrayList<JForumThread> forum_threadlist;
	/**
	 * 当get->module=viewthread->tid时返回
	 */
	ArrayList<String> cache_custominfo_postno;
	/**
	 * 当get->module=viewthread->tid时返回
	 */
	ArrayList<String> imagelist;
	/**
	 * 当客户端请求viewthread->tid时返回
	 */
	ArrayList<ForumPost> postlist;
	/**
	 * 当get->module=viewthread->tid时返回
	 */
	com.torvenix.pellanix.discuz.entity.Thread thread;
	
	/**
	 * Takes 21 values in a fixed order that differs from the field order: after readaccess come
	 * notice, forum, group, then the lists as postlist, imagelist, cache_custominfo_postno,
	 * forum_threadlist, sublist, then ppp, tpp, page. Swapping two same-typed arguments, such as
	 * imagelist and cache_custominfo_postno, compiles but stores each in the other's field.
	 * uploadavatar, space and thread are not parameters and start as null.
	 */
	public Variables(String cookiepre,String auth, String saltkey,
			String member_uid, String member_username, String member_avatar,
			String groupid, String formhash, String ismoderator,
			String readaccess,JNotice notice,JForum forum, JGroup group,
			ArrayList<ForumPost> postlist,ArrayList<String> imagelist,
			ArrayList<String> cache_custominfo_postno,
			ArrayList<JForumThread> forum_threadlist,ArrayList<Object> sublist,
			String ppp,String tpp,String page) {
        this.cookiepre = cookiepre;
		this.auth = auth;
		this.saltkey = saltkey;
		this.member_uid = member_uid;
		this.member_username = member_username;
		this.member_avatar = member_avatar;
		this.groupid = groupid;
		this.formhash = formhash;
		this.ismoderator = ismoderator;
		this.readaccess = readaccess;
		this.notice=notice;
		this.forum = forum;
		this.group = group;
		this.postlist = postlist;
		this.imagelist=imagelist;
		this.cache_custominfo_postno=cache_custominfo_postno;
		this.forum_threadlist=forum_threadlist;
		this.sublist=sublist;
		this.ppp=ppp;
		this.tpp=tpp;
		this.page=page;
	}

	public String getAuth() {
		return auth;
	}

	
	/**
	 * Returns the stored list itself, not a copy, or null if the constructor was given null.
	 */
	public ArrayList<String> getCache_custominfo_postno() {
		return cache_custominfo_postno;
	}

    public String getCookiepre() {
        return cookiepre;
    }

    public String getFormhash() {
		return formhash;
	}

	public JForum getForum() {
		return forum;
	}

	/**
	 * Same list instance the constructor or setter received; adding to it changes this object.
	 */
	public ArrayList<JForumThread> getForum_threadlist() {
		return forum_threadlist;
	}

	public JGroup getGroup() {
		return group;
	}

	public String getGroupid() {
		return groupid;
	}

	/**
	 * Returns the stored list reference directly, so edits by the caller are visible here.
	 */
	public ArrayList<String> getImagelist() {
		return imagelist;
	}

	public String getIsmoderator() {
		return ismoderator;
	}

	public String getMember_avatar() {
		return member_avatar;
	}

	public String getMember_uid() {
		return member_uid;
	}

	public String getMember_username() {
		return member_username;
	}

	public JNotice getNotice() {
		return notice;
	}

	public String getPage() {
		return page;
	}

	/**
	 * Returns the stored post list directly; null if none was supplied.
	 */
	public ArrayList<ForumPost> getPostlist() {
		return postlist;
	}

	public String getPpp() {
		return ppp;
	}


	public String getReadaccess() {
		return readaccess;
	}

	public String getSaltkey() {
		return saltkey;
	}

	/**
	 * Null unless setSpace has been called, because the constructor never assigns space.
	 */
	public JSpace getSpace() {
		return space;
	}

	/**
	 * Elements are typed as Object, so each caller must cast items to their real type.
	 */
	public ArrayList<Object> getSublist() {
		return sublist;
	}

	/**
	 * The fully qualified name selects the entity Thread rather than java.lang.Thread, which every
	 * Java file sees without an import; the value is null until setThread runs.
	 */
	public com.torvenix.pellanix.discuz.entity.Thread getThread() {
		return thread;
	}

	public String getTpp() {
		return tpp;
	}

	/**
	 * Null unless setUploadavatar has been called, since no constructor argument fills it.
	 */
	public String getUploadavatar() {
		return uploadavatar;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setCache_custominfo_postno(
			ArrayList<String> cache_custominfo_postno) {
		this.cache_custominfo_postno = cache_custominfo_postno;
	}


    public void setCookiepre(String cookiepre) {
        this.cookiepre = cookiepre;
    }

    public void setFormhash(String formhash) {
		this.formhash = formhash;
	}

	public void setForum(JForum forum) {
		this.forum = forum;
	}

	public void setForum_threadlist(ArrayList<JForumThread> forum_threadlist) {
		this.forum_threadlist = forum_threadlist;
	}

	public void setGroup(JGroup group) {
		this.group = group;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setImagelist(ArrayList<String> imagelist) {
		this.imagelist = imagelist;
	}

	public void setIsmoderator(String ismoderator) {
		this.ismoderator = ismoderator;
	}

	public void setMember_avatar(String member_avatar) {
		this.member_avatar = member_avatar;
	}

	public void setMember_uid(String member_uid) {
		this.member_uid = member_uid;
	}

	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}

	public void setNotice(JNotice notice) {
		this.notice = notice;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPostlist(ArrayList<ForumPost> postlist) {
		this.postlist = postlist;
	}

	public void setPpp(String ppp) {
		this.ppp = ppp;
	}

	public void setReadaccess(String readaccess) {
		this.readaccess = readaccess;
	}

	public void setSaltkey(String saltkey) {
		this.saltkey = saltkey;
	}

	public void setSpace(JSpace space) {
		this.space = space;
	}

	public void setSublist(ArrayList<Object> sublist) {
		this.sublist = sublist;
	}

	public void setThread(com.torvenix.pellanix.discuz.entity.Thread thread) {
		this.thread = thread;
	}

	public void setTpp(String tpp) {
		this.tpp = tpp;
	}

	public void setUploadavatar(String uploadavatar) {
		this.uploadavatar = uploadavatar;
	}

	/**
	 * Concatenates each field with the nested objects' own toString; a null field or nested object
	 * appears as the word null.
	 */
	@Override
	public String toString() {
		return "Variables [cookiepre=" + cookiepre + ", auth=" + auth + ", saltkey=" + saltkey
				+ ", member_uid=" + member_uid + ", member_username="
				+ member_username + ", member_avatar=" + member_avatar
				+ ", groupid=" + groupid + ", formhash=" + formhash
				+ ", ismoderator=" + ismoderator + ", readaccess=" + readaccess
				+ ", notice=" + notice + ", forum=" + forum + ", group="
				+ group + ", space=" + space + ", postlist=" + postlist
				+ ", imagelist=" + imagelist + ", cache_custominfo_postno="
				+ cache_custominfo_postno + ", forum_threadlist="
				+ forum_threadlist + ", sublist=" + sublist + ", ppp=" + ppp
				+ ", tpp=" + tpp + ", page=" + page + ", uploadavatar="
				+ uploadavatar + "]";
	}

	
}
