/*
 * Event holding a single public boolean flag that reports the outcome.
 */
package com.torvenix.pellanix.forum.event;

/**
 * 功    能：是否实名成功
 */

public class RealNameSuccess {

	public boolean success;

	public RealNameSuccess(boolean success) {
		this.success = success;
	}
}
