package com.torvenix.gamevideo.bean;

/**
 * Tells the video feed how a video's publishing ended: status 0 failed, any other value
 * succeeded; msg, where given, is the server's words.
 */
public class VideoRelaseSuccessBus {

    private int status;
    private String msg;

    public VideoRelaseSuccessBus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
