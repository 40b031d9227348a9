/*
 * Pairs a groupid with a grouptitle, both strings; the fields have no access modifier, so code in
 * this package can read and write them without the accessors.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

public class JGroup {
	String groupid;
	String grouptitle;
	
	public JGroup(String groupid, String grouptitle) {
		super();
		this.groupid = groupid;
		this.grouptitle = grouptitle;
	}
	public String getGroupid() {
		return groupid;
	}
	public String getGrouptitle() {
		return grouptitle;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public void setGrouptitle(String grouptitle) {
		this.grouptitle = grouptitle;
	}
}
