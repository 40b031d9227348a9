package com.torvenix.downframework.data.entity;

/**
 * Event posted after the separate 64-bit MOD app was uninstalled from the phone.
 */
public class UnSandboxEvent {
}
