package com.dataeye.processutil.models;

import java.io.IOException;

/**
 * /proc/<pid>/stat of a process: "pid (name) state ...".
 */
public final class Stat extends ProcFile {

    private Stat(String path) throws IOException {
        super(path);
    }

    public static Stat forPid(int pid) throws IOException {
        return new Stat(String.format("/proc/%d/stat", pid));
    }

    /**
     * The name between the first "(" and the last ")", which may itself hold spaces or brackets.
     */
    public String getProcessName() {
        int start = content.indexOf('(');
        int end = content.lastIndexOf(')');
        return start >= 0 && end > start ? content.substring(start + 1, end) : null;
    }
}
