package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the last-play-time request; its arrival only triggers the next report, no field is read.
 */
public class AppLastTimeEntity implements Serializable {

}
