/*
 * Plain holder of four public String fields, all null until assigned.
 */
package com.torvenix.virutalbox_floating.bean;

public class SpeedBean {

    public String modSpeedMode;
    public String maxSpeedMultiple;
    public String speedFileName;
    public String tips;
}
