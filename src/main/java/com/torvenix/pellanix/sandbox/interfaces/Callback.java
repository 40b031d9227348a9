/*
 * Generic one-method callback that hands a single value of type T to the receiver.
 */
package com.torvenix.pellanix.sandbox.interfaces;


public interface Callback<T> {
    void callback(T t);
}
