/*
 * Parses a process's cgroup file into ControlGroup entries, one per line that the ControlGroup
 * constructor accepts, and looks up the entry whose comma-separated controller list contains a
 * given name. ProcFile reads the raw text once. Parcels carry that text followed by the parsed
 * list, with the superclass fields first.
 */
package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A class which wraps up /proc/#####/cgroup.
 */
public final class Cgroup extends ProcFile {

    /* Parcelable */
    public static final Parcelable.Creator CREATOR = new CgroupCreator();
    /**
     * Holds only the lines that parsed, in file order.
     */
    public final ArrayList<ControlGroup> groups;

    /**
     * Create from /proc/...
     */
    private Cgroup(String path) throws IOException {
        super(path);
        final String[] lines = content.split("\n");
        groups = new ArrayList<ControlGroup>();
        for (final String line : lines) {
            try {
                // An exception while parsing one line skips that line instead of failing the whole
                // file.
                groups.add(new ControlGroup(line));
            } catch (Exception ignored) {}
        }
    }

    /* Parcelable */
    Cgroup(Parcel in) {
        super(in);
        // Must run after super(in) has consumed path and content, mirroring writeToParcel.
        groups = in.createTypedArrayList(ControlGroup.CREATOR);
    }

    /**
     * Create from /proc/<pid>/cgroup
     */
    public static Cgroup forPid(int pid) throws IOException {
        return new Cgroup(String.format("/proc/%d/cgroup", pid));
    }

    /**
     * Find the wanted cgroup
     *
     * @return the cgroup, or null if none lists the controller
     */
    public ControlGroup findGroup(String controllerName) {
        // Groups are scanned in file order, so the first match wins when several groups list the
        // same controller.
        for (final ControlGroup group : groups) {
            // Matching is exact per token: controllers "cpu,cpuacct" match "cpu" and "cpuacct",
            // but not "cpuac".
            final String[] controllers = group.controllers.split(",");
            for (final String controller : controllers) {
                if (controller.equals(controllerName)) {
                    return group;
                }
            }
        }
        return null;
    }

    /* Parcelable */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(groups);
    }
}
