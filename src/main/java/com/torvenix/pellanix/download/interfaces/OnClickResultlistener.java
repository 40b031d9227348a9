/*
 * Single-method callback that hands one result of type T to its listener.
 */
package com.torvenix.pellanix.download.interfaces;

public interface OnClickResultlistener<T> {
    void onResult(T t);
}
