package com.torvenix.pellanix.basecommons.eventbus.app;

/**
 * <p>描述：用于跳到主页的事件类 </p>
 */
public final class GotoMainEvent {
}
