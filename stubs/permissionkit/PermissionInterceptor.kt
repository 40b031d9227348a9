// Stand-in for the permission-request library that the app imports as permissionkit, which no
// registry serves: a step run before the system request (a rationale); it calls proceed to go on,
// or cancel to report the request refused.
package permissionkit

import android.app.Activity

interface PermissionInterceptor {
    fun beforeRequest(activity: Activity, permissions: List<String>, proceed: () -> Unit, cancel: () -> Unit) = proceed()
}
