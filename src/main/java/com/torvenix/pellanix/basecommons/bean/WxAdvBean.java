package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A WeChat mini-game ad entry; handed whole to its caller.
 */
public class WxAdvBean implements Serializable {

}
