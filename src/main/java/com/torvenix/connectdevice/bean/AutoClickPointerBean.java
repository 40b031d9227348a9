package com.torvenix.connectdevice.bean;

/**
 * One point of an auto-click plan: where on the screen it taps (its centre, in screen pixels;
 * -1 until placed) and how long the run waits after the tap before the next point.
 */
public class AutoClickPointerBean {
    /** 0: a single tap */
    private int type;
    private int x = -1;
    private int y = -1;
    private long delay = 1000;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
