package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the user-id request; handed whole to its caller.
 */
public class BmUserIDInfo implements Serializable {

}
