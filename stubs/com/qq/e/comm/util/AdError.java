// Stand-in for the GDT ad SDK, which no registry serves: the error that its listeners receive.
package com.qq.e.comm.util;

public class AdError {
    /** The code that the stand-in reports for every request: there is no ad to fill it. */
    public static final int NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad (stand-in ad SDK)");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
