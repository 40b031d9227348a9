/*
 * Holds a login code string, which is set through the constructor or setCode, or left null by the
 * no-argument constructor.
 */
package com.torvenix.pellanix.forum.event;

/**
 * 功    能：微信登录eventbus同步数据
 */

public class WXLoginEvent {
	public String code;

	public WXLoginEvent() {

	}

	public String getCode() {
		return code;
	}

	public WXLoginEvent(String code) {
		this.code = code;
	}


	public void setCode(String code) {
		this.code = code;
	}

}
