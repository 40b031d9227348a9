/* Stand-in for the XLog logging library (com.elvishew.xlog), which no registry serves: the members BmLog calls, written from its callers. */
package com.elvishew.xlog.printer.file.clean;

import java.io.File;

/** Deletes log files last modified longer ago than the given time. */
public class FileLastModifiedCleanStrategy implements CleanStrategy {
    private final long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    @Override
    public boolean shouldClean(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
