/*
 * Stateless marker class; its type alone is the whole message.
 */
package com.torvenix.pellanix.basecommons.eventbus.usercenter;

/**
 * <p>描述：一键登录bus</p>
 */
public final class OneKeyLoginEvent {
    public OneKeyLoginEvent(){

    }
}
