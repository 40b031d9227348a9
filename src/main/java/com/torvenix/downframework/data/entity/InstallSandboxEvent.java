package com.torvenix.downframework.data.entity;

/**
 * Event posted after a MOD game or the MOD app itself was installed; installStatus tells whether
 * the install succeeded.
 */
public class InstallSandboxEvent {

    private final boolean installStatus;

    public InstallSandboxEvent(boolean installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isInstallStatus() {
        return installStatus;
    }
}
