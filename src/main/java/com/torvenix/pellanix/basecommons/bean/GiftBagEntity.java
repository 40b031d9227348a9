package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A gift pack of the gift request; handed whole to its caller.
 */
public class GiftBagEntity implements Serializable {

}
