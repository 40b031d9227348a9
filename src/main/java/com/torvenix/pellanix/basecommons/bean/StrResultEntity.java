package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply carrying a single text result; handed whole to its caller.
 */
public class StrResultEntity implements Serializable {

}
