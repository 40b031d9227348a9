/*
 * Single callback through which BonusTimeCountService passes an untyped value to observers.
 */
package com.torvenix.downframework.android.interfaces;

public interface BonusObserver {

    void onChange(Object obj);
}
