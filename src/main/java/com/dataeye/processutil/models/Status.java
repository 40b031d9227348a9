package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

/**
 * A class which wraps up /proc/#####/status
 */
public final class Status extends ProcFile {

    /* Parcelable */
    public static final Parcelable.Creator CREATOR = new StatusCreator();

    /**
     * Create from /proc/...
     */
    private Status(String path) throws IOException {
        super(path);
    }

    /* Parcelable */
    Status(Parcel in) {
        super(in);
    }

    /**
     * Create from /proc/pid/status
     *
     * @return status
     */
    public static Status forPid(int pid) throws IOException {
        return new Status(String.format("/proc/%d/status", pid));
    }

    /*
     * Read UID value as integer.
     */
    public int getUid() {
        try {
            return Integer.parseInt(getValue("Uid").split("\\s+")[0]);
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Get value for given key in /proc/pid/status
     *
     * @return the value
     */
    public String getValue(String key) {
        final String[] lines = content.split("\n");
        for (String line : lines) {
            if (line.startsWith(key + ":")) {
                return line.split(key + ":")[1].trim();
            }
        }
        return null;
    }
}
