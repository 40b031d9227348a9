package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the new-game list request; handed whole to its caller.
 */
public class NewGamePublishEntity implements Serializable {

}
