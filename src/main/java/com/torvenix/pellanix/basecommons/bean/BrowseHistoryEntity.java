package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the browse history request; handed whole to its caller.
 */
public class BrowseHistoryEntity implements Serializable {

}
