package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * Reply of the ad-free request; handed whole to its caller.
 */
public class AdFreeEntity implements Serializable {

}
