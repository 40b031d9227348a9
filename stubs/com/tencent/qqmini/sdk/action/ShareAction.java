// Stand-in for the QQ mini-game SDK's share action, which no registry serves: it only carries the
// share source that the caller picks; the mini-game context that performs it decides what to do.
package com.tencent.qqmini.sdk.action;

public class ShareAction {
    public final int shareSource;

    private ShareAction(int shareSource) {
        this.shareSource = shareSource;
    }

    public static ShareAction obtain(int shareSource) {
        return new ShareAction(shareSource);
    }
}
