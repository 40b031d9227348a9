package com.syvimex.jni;

import java.io.Serializable;

/**
 * One address that the modifier's memory search found in the game: its base and offset, the value
 * read there and whether the engine keeps it locked. Screens hand groups of these to each other
 * and to the engine's messenger, so it is Serializable.
 */
public class NativeInfo implements Serializable {
    private long base;
    private long offset;
    private String value;
    private boolean isLock;

    public NativeInfo(long base, long offset, String value) {
        this.base = base;
        this.offset = offset;
        this.value = value;
    }

    public long getBase() {
        return base;
    }

    public long getOffset() {
        return offset;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsLock() {
        return isLock;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }
}
