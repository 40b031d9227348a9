/*
 * Marker class with no state; only its type carries meaning.
 */
package com.torvenix.pellanix.basecommons.eventbus.transaction;

/**
 * <p>描述：充值成功事件</p>
 */
public final class RechargeSuccessBus {
    public RechargeSuccessBus(){

    }
}
