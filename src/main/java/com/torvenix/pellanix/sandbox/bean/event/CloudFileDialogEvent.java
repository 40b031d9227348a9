package com.torvenix.pellanix.sandbox.bean.event;

/**
 * What the cloud-save helpers ask the screen on top to show: code 1004 a progress dialog with text,
 * 1005 that dialog's end, 1006 a toast of text.
 */
public class CloudFileDialogEvent {
    public final int code;
    public final String text;

    public CloudFileDialogEvent(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
