/*
 * Marker class holding no data; only its type carries meaning.
 */
package com.torvenix.pellanix.basecommons.eventbus.usercenter;

/**
 * <p>描述：支付成功事件</p>
 */
public final class PaySuccessEvent {
    public PaySuccessEvent(){

    }
}
