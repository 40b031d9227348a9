package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the reward configuration request; handed whole to its caller.
 */
public class RewardConfigEntity implements Serializable {

}
