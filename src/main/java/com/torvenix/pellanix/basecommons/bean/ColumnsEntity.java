package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A topic column an app belongs to; nothing in the app reads its fields.
 */
public class ColumnsEntity implements Serializable {

}
