package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A banner activity of the comment list and the "mine" menu; shown whole by the banner adapter.
 */
public class BmActivityEntity implements Serializable {

}
