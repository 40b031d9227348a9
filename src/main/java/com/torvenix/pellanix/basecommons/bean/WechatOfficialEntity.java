package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The WeChat official account a game page invites to follow; handed whole to the page.
 */
public class WechatOfficialEntity implements Serializable {

}
