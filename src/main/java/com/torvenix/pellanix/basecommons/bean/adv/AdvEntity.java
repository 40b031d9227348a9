package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * An ad entry of the ad configuration; handed whole to the ad loader.
 */
public class AdvEntity implements Serializable {

}
