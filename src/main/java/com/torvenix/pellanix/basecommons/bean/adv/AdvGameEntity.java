package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * Reply of the game bid request; handed whole to the bid list.
 */
public class AdvGameEntity implements Serializable {

}
