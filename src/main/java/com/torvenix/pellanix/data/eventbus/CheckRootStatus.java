/*
 * Carries one integer status code in a public, mutable field that toString prints.
 */
package com.torvenix.pellanix.data.eventbus;

public class CheckRootStatus {
    public int  status;

    public CheckRootStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CheckRootStatus{" +
                "status=" + status +
                '}';
    }
}
