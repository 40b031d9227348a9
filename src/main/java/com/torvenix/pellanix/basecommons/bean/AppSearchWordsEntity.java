package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A search word of an app; nothing in the app reads its fields.
 */
public class AppSearchWordsEntity implements Serializable {

}
