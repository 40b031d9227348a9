package com.torvenix.pellanix.basecommons.eventbus.app;

/**
 * <p>描述：对app cache的删除事件接收类</p>
 */
public final class AppCacheDeleteEvent {
}
