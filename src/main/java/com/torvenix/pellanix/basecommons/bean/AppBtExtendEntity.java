package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Sent with an app's details; nothing in the app reads its fields.
 */
public class AppBtExtendEntity implements Serializable {

}
