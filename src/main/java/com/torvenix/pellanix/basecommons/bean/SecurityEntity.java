package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the account security request; handed whole to its caller.
 */
public class SecurityEntity implements Serializable {

}
