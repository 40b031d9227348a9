package com.torvenix.pellanix.data.model.userinfo;

/** The manage tab's red dot is to be refreshed; hasSign: today's sign-in is done. */
public class RefreshManageRedDot {

    public final boolean hasSign;

    public RefreshManageRedDot(boolean hasSign) {
        this.hasSign = hasSign;
    }
}
