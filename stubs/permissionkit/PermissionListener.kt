// Stand-in for the permission-request library that the app imports as permissionkit, which no
// registry serves: the result listener of a request.
package permissionkit

interface PermissionListener {
    /** The granted permissions; allGranted when every requested one is granted. */
    fun onResult(permissions: List<String>, allGranted: Boolean)

    /** The refused permissions; doNotAskAgain when the system will not ask for one again. */
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
