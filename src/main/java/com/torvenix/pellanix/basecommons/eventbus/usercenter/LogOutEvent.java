/*
 * Marker class with no fields; receivers can distinguish it only by type.
 */
package com.torvenix.pellanix.basecommons.eventbus.usercenter;

/**
 * <p>描述：退出用户事件</p>
 */
public final class LogOutEvent {
    public LogOutEvent(){

    }
}
