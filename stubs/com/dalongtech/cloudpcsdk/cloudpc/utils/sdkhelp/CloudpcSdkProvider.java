package com.dalongtech.cloudpcsdk.cloudpc.utils.sdkhelp;

/**
 * Stand-in for the cloud-PC SDK's entry (no registry serves the SDK; its cloud PCs are remote
 * machines on the SDK's servers): no SDK user is ever signed in, so the cloud page keeps its
 * waiting view.
 */
public final class CloudpcSdkProvider {

    private CloudpcSdkProvider() {
    }

    public static boolean isLogin() {
        return false;
    }
}
