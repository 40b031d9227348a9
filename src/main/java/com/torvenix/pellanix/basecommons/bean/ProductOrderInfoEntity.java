package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the product order request; handed whole to its caller.
 */
public class ProductOrderInfoEntity implements Serializable {

}
