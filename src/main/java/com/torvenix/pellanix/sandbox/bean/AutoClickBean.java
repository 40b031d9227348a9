/*
 * Holds one auto-click plan: a long id, its name and content text, and a resolution width and
 * height, all set and read through plain accessors with no checks.
 */
package com.torvenix.pellanix.sandbox.bean;

public class AutoClickBean {
    private long id;
    private String planName;
    private String planContent;
    /**
     * Width and height default to 0 until set, and nothing here ensures they are positive.
     */
    private int resolutionWidth;
    private int resolutionHeight;

    public long getId() {
        return id;
    }

    public String getPlanContent() {
        return planContent;
    }

    public String getPlanName() {
        return planName;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }
}
