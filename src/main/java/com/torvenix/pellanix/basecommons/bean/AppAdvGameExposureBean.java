package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An exposed bid game, used as a key of AppGlobals.exposureBidMap; nothing in the app sets its fields yet.
 */
public class AppAdvGameExposureBean implements Serializable {

}
