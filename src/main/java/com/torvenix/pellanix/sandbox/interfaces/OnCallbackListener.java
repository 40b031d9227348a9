/*
 * Generic one-method listener that receives a single result of type T through onResult.
 */
package com.torvenix.pellanix.sandbox.interfaces;


public interface OnCallbackListener<T> {
    void onResult(T t);
}
