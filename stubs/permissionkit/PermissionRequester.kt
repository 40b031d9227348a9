// Stand-in for the permission-request library that the app imports as permissionkit, which no
// registry serves. It does the real work with the platform: runtime permissions through the
// system dialog (a headless fragment takes the result), the special ones (all-files access,
// usage access) through their settings page and a check on return. A permission that the
// platform does not define (a vendor one such as GET_INSTALLED_APPS) counts as granted.
package permissionkit

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequester private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()
    private var interceptor: PermissionInterceptor? = null

    fun permission(permission: String) = apply { permissions.add(permission) }

    fun interceptor(interceptor: PermissionInterceptor) = apply { this.interceptor = interceptor }

    fun request(onResult: (List<String>, Boolean) -> Unit) = request(object : PermissionListener {
        override fun onResult(permissions: List<String>, allGranted: Boolean) = onResult(permissions, allGranted)
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = onResult(emptyList(), false)
    })

    fun request(listener: PermissionListener) {
        val missing = permissions.filterNot { isGranted(context, it) }
        if (missing.isEmpty()) {
            listener.onResult(permissions.toList(), true)
            return
        }
        val activity = findActivity(context) as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            listener.onDenied(missing, false)
            return
        }
        val start: () -> Unit = {
            val fragment = RequestFragment()
            fragment.requested = permissions.toList()
            fragment.listener = listener
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            Unit
        }
        interceptor?.beforeRequest(activity, missing, start) { listener.onDenied(missing, false) } ?: start()
    }

    /** Asks the system, then reports to the listener and removes itself. */
    class RequestFragment : Fragment() {
        var requested: List<String> = emptyList()
        var listener: PermissionListener? = null
        private var special: List<String> = emptyList()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val missing = requested.filterNot { isGranted(requireContext(), it) }
            special = missing.filter { it in SPECIAL }
            if (special.isNotEmpty()) {
                @Suppress("DEPRECATION")
                startActivityForResult(settingsIntent(requireContext(), special), REQUEST_CODE)
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            report(doNotAskAgain = false)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            report(doNotAskAgain = refused.any { !shouldShowRequestPermissionRationale(it) })
        }

        private fun report(doNotAskAgain: Boolean) {
            val context = context ?: return
            val granted = requested.filter { isGranted(context, it) }
            val denied = requested - granted.toSet()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (denied.isEmpty()) {
                listener?.onResult(granted, true)
            } else {
                if (granted.isNotEmpty()) listener?.onResult(granted, false)
                listener?.onDenied(denied, doNotAskAgain)
            }
        }
    }

    companion object {
        private const val TAG = "permissionkit.request"
        private const val REQUEST_CODE = 1025
        private const val MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE"
        private const val PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS"
        private val SPECIAL = setOf(MANAGE_EXTERNAL_STORAGE, PACKAGE_USAGE_STATS)

        @JvmStatic
        fun with(context: Context) = PermissionRequester(context)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean = when (permission) {
            MANAGE_EXTERNAL_STORAGE ->
                if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager()
                else isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")
            PACKAGE_USAGE_STATS -> {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                @Suppress("DEPRECATION")
                appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
                    AppOpsManager.MODE_ALLOWED
            }
            else -> !isDefined(context, permission) ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /** Opens the settings page where the user grants the given permissions by hand. */
        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            val intent = settingsIntent(context, permissions)
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private fun settingsIntent(context: Context, permissions: List<String>): Intent {
            val uri = Uri.parse("package:" + context.packageName)
            return when {
                MANAGE_EXTERNAL_STORAGE in permissions && Build.VERSION.SDK_INT >= 30 ->
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                PACKAGE_USAGE_STATS in permissions -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            }
        }

        private fun isDefined(context: Context, permission: String) = permission.startsWith("android.permission.") || try {
            context.packageManager.getPermissionInfo(permission, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
