package com.torvenix.pellanix.sandbox.bean;

/**
 * 沙盒兼容配置的开关状态（1 为开）
 */
public class StateBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
