package com.dataeye;

import android.content.Context;

/**
 * Stand-in for the DataEye analytics SDK's session calls (no registry serves the SDK; the older
 * screens call it beside Umeng and TalkingData): accepts the calls and reports nothing.
 */
public final class DCAgent {

    private DCAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
