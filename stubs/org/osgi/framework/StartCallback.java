/*
 * Stand-in for the plug-in host (see Bundle): the answer to Bundle.start.
 */
package org.osgi.framework;

public interface StartCallback {
    void onSuccess(Bundle bundle);

    void onFail(Bundle bundle, Throwable e);
}
