package com.torvenix.pellanix.download;

/**
 * The download module's constants are the framework's: DownloadFileConstant and the others are
 * inherited from com.torvenix.downframework.constants.Constants.
 */
public class Constants extends com.torvenix.downframework.constants.Constants {
}
