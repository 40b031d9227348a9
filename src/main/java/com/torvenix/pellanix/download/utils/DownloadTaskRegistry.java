/*
 * Keeps a process-wide record of active TaskHandlerM instances in one static HashSet. hasCapacity
 * reports room while fewer than two are held, and INSTANCE and getActiveTasks both reach that same
 * static set.
 */
package com.torvenix.pellanix.download.utils;

import com.torvenix.pellanix.download.bean.TaskHandlerM;

import java.util.HashSet;

import androidx.annotation.NonNull;

public final class DownloadTaskRegistry {
    public static final int MAX_CONCURRENT = 2;

    @NonNull
    public static final DownloadTaskRegistry INSTANCE = new DownloadTaskRegistry();

    @NonNull
    public static final HashSet<TaskHandlerM> activeTasks = new HashSet<>();

    public final boolean hasCapacity() {
        return activeTasks.size() < 2;
    }

    @NonNull
    public final HashSet<TaskHandlerM> getActiveTasks() {
        return activeTasks;
    }

}
