package com.torvenix.pellanix.mvp.ui.interfaces;

/**
 * A page of the older home tab's pager whose list can scroll: the tab asks whether it is at its top
 * when the page is selected, for the header to follow it.
 */
public interface ChildScrollable {

    boolean isAtTop();
}
