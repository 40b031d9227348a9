/*
 * Whatever the Boolean result, sends "shortuct_and" with an empty value to the host service after
 * checking that CloudManager has an instance.
 */
package com.fennonor.aidl;

import cloud.CloudManager;

import java.util.Objects;

import callback.ResultCallback;

public class ShortcutAndCallback implements ResultCallback<Boolean> {

    private final ServiceCallbacks callbacks;

    public ShortcutAndCallback(ServiceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onResult(Boolean result) {
        Objects.requireNonNull(CloudManager.getInstance());
        callbacks.service.resultBack("shortuct_and", "");
    }
}
