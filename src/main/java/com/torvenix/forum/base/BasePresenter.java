package com.torvenix.forum.base;

/**
 * Marker of the forum presenters; each contract's Presenter extends it.
 */
public interface BasePresenter {
}
