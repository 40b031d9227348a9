/*
 * Holds the messageval and messagestr pair of a response, both as strings.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

public class JMessage {
	String messageval;
	String messagestr;
	
	public JMessage(String messageval, String messagestr) {
		super();
		this.messageval = messageval;
		this.messagestr = messagestr;
	}
	
	public String getMessagestr() {
		return messagestr;
	}
	public String getMessageval() {
		return messageval;
	}
	public void setMessagestr(String messagestr) {
		this.messagestr = messagestr;
	}
	public void setMessageval(String messageval) {
		this.messageval = messageval;
	}
	/**
	 * This text is embedded in JsonEntity.toString, which concatenates its Message field.
	 */
	@Override
	public String toString() {
		return "JMessage [messageval=" + messageval + ", messagestr="
				+ messagestr + "]";
	}
}
