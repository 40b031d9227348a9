package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the game activity request; handed whole to its caller.
 */
public class GameActivityVosEntity implements Serializable {

}
