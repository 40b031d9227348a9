package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the WeChat authorisation request; handed whole to its caller.
 */
public class WXAuthEntity implements Serializable {

}
