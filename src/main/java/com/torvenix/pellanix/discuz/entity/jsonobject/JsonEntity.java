/*
 * Top-level holder that pairs the Version and Charset strings with a Variables object and a
 * JMessage, all set at construction and replaceable through setters.
 */
package com.torvenix.pellanix.discuz.entity.jsonobject;

/**
 * 最大的json实体层
 *
 */

public class JsonEntity {
	/**
	 * Field names start with capitals, and two match their types (Variables, Message); the
	 * constructor's lowercase parameters keep each assignment aimed at the field.
	 */
	String Version;
	String Charset;
	Variables Variables;
	JMessage Message;
	
	public JsonEntity(String version, String charset,
			com.torvenix.pellanix.discuz.entity.jsonobject.Variables variables,
			JMessage message) {
		super();
		Version = version;
		Charset = charset;
		Variables = variables;
		Message = message;
	}
	public String getCharset() {
		return Charset;
	}
	public JMessage getMessage() {
		return Message;
	}
	public Variables getVariables() {
		return Variables;
	}
	public String getVersion() {
		return Version;
	}
	public void setCharset(String charset) {
		Charset = charset;
	}
	public void setMessage(JMessage message) {
		Message = message;
	}
	public void setVariables(Variables variables) {
		Variables = variables;
	}
	public void setVersion(String version) {
		Version = version;
	}


	/**
	 * Output nests Variables.toString and JMessage.toString, so one call prints the whole tree of
	 * values.
	 */
	@Override
	public String toString() {
		return "JsonEntity [Version=" + Version + ", Charset=" + Charset
				+ ", Variables=" + Variables + ", Message=" + Message + "]";
	}
}
