package com.torvenix.pellanix.component.interfaces;

/**
 * The older home's side-menu page (BmSlidingFragment); its host calls none of its members.
 */
public interface SlidingPageListener {
}
