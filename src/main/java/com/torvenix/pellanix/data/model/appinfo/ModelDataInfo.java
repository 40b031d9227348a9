package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * An entry of a home module's data. The indicator page only keeps a list of them, and reads no
 * member.
 */
public class ModelDataInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
