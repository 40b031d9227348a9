/*
 * Stand-in for the older Umeng feedback SDK (com.umeng.fb), which no registry serves. The SDK opens Umeng's own
 * feedback conversation screen, which talks to Umeng's server; with no such server here, no screen is opened.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** Would open the SDK's feedback screen; the stand-in has none to open. */
    public void startFeedbackActivity() {
    }
}
