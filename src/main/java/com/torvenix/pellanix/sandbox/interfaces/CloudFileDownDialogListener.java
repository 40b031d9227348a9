/*
 * Listener with one method that receives an object name annotated Nullable2.
 */
package com.torvenix.pellanix.sandbox.interfaces;


import nullability.Nullable2;

public interface CloudFileDownDialogListener {
    void updataFileSuccess(@Nullable2 String objectName);
}
