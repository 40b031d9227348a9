/*
 * Single query that reports whether a page is currently on top.
 */
package com.torvenix.downframework.callback;

public interface JudgePageInTop {
    public boolean isPageInTop();
}
