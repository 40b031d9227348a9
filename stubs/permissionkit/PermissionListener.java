// Stand-in for the permission-request library that the permission/ helpers call as permissionkit, which no
// registry serves: asks the system for the permissions (special ones through their settings screens) and
// reports through the listener. Written from the app's callers.
package permissionkit;

import java.util.List;

/** The outcome of a request: onResult with the granted permissions, onDenied with the refused ones. */
public interface PermissionListener {
    void onResult(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: the system will not ask again; only the settings screen can grant it now. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
