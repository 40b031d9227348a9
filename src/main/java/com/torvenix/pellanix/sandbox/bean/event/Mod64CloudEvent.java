package com.torvenix.pellanix.sandbox.bean.event;

/**
 * The 64-bit MOD app's answer to a cloud save: stauts 1 uploaded, 2 upload failed, 3 downloaded,
 * 4 download failed; objecName the saved object's name (or the failure), url the downloaded save's address.
 */
public class Mod64CloudEvent {
    public int stauts;
    public String objecName;
    public String url;
}
