package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The VIP privileges of a game's gift page; handed whole to the page.
 */
public class VipPrivilegeEntity implements Serializable {

}
