/*
 * Keeps an in-memory, process-wide set of saved post ids. A key's presence in the static map means
 * saved, and its value is always true. Each method creates the map lazily, so any of them can be
 * called first.
 */
package com.torvenix.pellanix.forum.utils;

import java.util.HashMap;
import java.util.Map;

public class ModSaveUtils {
    public static Map<String, Boolean> savedMap;

    public static boolean isSaved(String postId) {
        if (savedMap == null) {
            savedMap = new HashMap<>();
        }
        if (savedMap.containsKey(postId)) {
            return true;
        } else {
            return false;
        }
    }

    public static void removeSaved(String postId) {
        if (savedMap == null) {
            savedMap = new HashMap<>();
        }
        if (savedMap.containsKey(postId)) {
            savedMap.remove(postId);
        }
    }

    public static void markSaved(String postId) {
        if (savedMap == null) {
            savedMap = new HashMap<>();
        }
        savedMap.put(postId, true);
    }
}
