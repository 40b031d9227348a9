// Stand-in for the permission-request library that the permission/ helpers call as permissionkit, which no
// registry serves: asks the system for the permissions (special ones through their settings screens) and
// reports through the listener. Written from the app's callers.
package permissionkit;

import android.app.Activity;

import java.util.List;

/** Runs before the system is asked (e.g. a dialog telling why): proceed asks, cancel reports a refusal. */
public interface PermissionInterceptor {
    void launchRequest(Activity activity, List<String> permissions, Runnable proceed, Runnable cancel);
}
