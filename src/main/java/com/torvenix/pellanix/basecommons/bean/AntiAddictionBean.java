package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Anti-addiction and download switches sent by the server.
 */
public class AntiAddictionBean implements Serializable {

    private String content;
    private String countdown;
    private String countdownSwitch;
    private String downloadLocationSwitch;
    private String modStartSwitch;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getCountdownSwitch() {
        return countdownSwitch;
    }

    public void setCountdownSwitch(String countdownSwitch) {
        this.countdownSwitch = countdownSwitch;
    }

    public String getDownloadLocationSwitch() {
        return downloadLocationSwitch;
    }

    public void setDownloadLocationSwitch(String downloadLocationSwitch) {
        this.downloadLocationSwitch = downloadLocationSwitch;
    }

    public String getModStartSwitch() {
        return modStartSwitch;
    }

    public void setModStartSwitch(String modStartSwitch) {
        this.modStartSwitch = modStartSwitch;
    }
}
