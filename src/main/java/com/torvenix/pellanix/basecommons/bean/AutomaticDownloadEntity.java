package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the automatic-download setting request; handed whole to its caller.
 */
public class AutomaticDownloadEntity implements Serializable {

}
