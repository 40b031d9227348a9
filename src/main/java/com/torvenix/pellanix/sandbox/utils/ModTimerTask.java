package com.torvenix.pellanix.sandbox.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start status of the games launched in the sandbox, by package name: the start-status broadcast
 * and the MOD service write "success" (or the reported status) here, and the launch flow reads it.
 */
public class ModTimerTask {
    public static final Map<String, String> StatusMap = new ConcurrentHashMap<>();
}
