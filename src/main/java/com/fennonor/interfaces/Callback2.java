package com.fennonor.interfaces;

/**
 * A result handed back to the caller (a dialog's button, a tile's tap).
 */
public interface Callback2<T> {
    void onResult(T param);
}
