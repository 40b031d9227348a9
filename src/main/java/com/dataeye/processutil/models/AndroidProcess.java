/*
 * Models one running process by pid, capturing its command line once at construction and opening
 * its cgroup, stat and status files on demand through their forPid factories. readCmdline prefers
 * the trimmed /proc/<pid>/cmdline text and falls back to the process name from Stat when that read
 * fails or yields nothing. Pid and command line travel through a Parcel in a fixed order.
 */
package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Represents an Android process.
 */
public class AndroidProcess implements Parcelable {

    /* Parcelable */
    public static final Creator CREATOR = new AndroidProcessCreator();
    /**
     * Set once in the constructor, so it reflects the command line at creation time and not later
     * changes.
     */
    public final String cmdline;
    public final int pid;

    /**
     * Read process name without empty trailing
     *
     * @return process name
     */
    static String readCmdline(int pid) throws IOException {
        String cmdLine = null;
        try {
            // An IOException is swallowed so cmdLine stays null and the stat fallback runs; trim
            // strips leading and trailing characters up to space, which includes NUL bytes.
            cmdLine = ProcFile.readFile(String.format("/proc/%d/cmdline", pid)).trim();
        } catch(IOException ignored) {}
        // Covers both a failed read (null) and a file that is empty after trimming; exceptions
        // from the fallback propagate to the caller.
        if (TextUtils.isEmpty(cmdLine)) {
            // fall back to the name from /proc/<pid>/stat
            return Stat.forPid(pid).getProcessName();
        }
        return cmdLine;
    }

    /**
     * Create AndroidProcess from pid
     */
    public AndroidProcess(int pid) throws IOException {
        super();
        this.pid = pid;
        cmdline = readCmdline(pid);
    }

    /**
     * Each getter rereads its file on every call; nothing is cached.
     */
    public Cgroup getCgroup() throws IOException {
        return Cgroup.forPid(pid);
    }

    public Stat getStat() throws IOException {
        return Stat.forPid(pid);
    }

    public Status getStatus() throws IOException {
        return Status.forPid(pid);
    }

    /* Parcelable */
    protected AndroidProcess(Parcel in) {
        // Read order must match writeToParcel: string first, then int.
        cmdline = in.readString();
        pid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmdline);
        dest.writeInt(pid);
    }
}
