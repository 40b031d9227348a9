package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's command-result message, which no registry serves: it carries the action code. */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) { this.action = action; }

    public int getAction() { return action; }
}
