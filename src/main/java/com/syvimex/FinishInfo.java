package com.syvimex;

/**
 * EventBus event: the screens waiting to start a virtual app close.
 */
public class FinishInfo {
}
