package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Opens a screen by route path ("/appCenter/GiftDetailsActivity", resolved through RouteTable) or
 * by the activity's fully-qualified class name, with the bundle as the intent's extras. Without a
 * context it starts from the application context in a new task. A target that names no screen in
 * the build is logged and nothing opens.
 */
class ARouterUtils {
    companion object {
        private const val TAG = "ARouterUtils"

        private fun intentFor(context: Context, bundle: Bundle?, target: String): Intent? {
            val className = RouteTable.resolve(target)
            val cls = try {
                className?.let { Class.forName(it) }
            } catch (e: ClassNotFoundException) {
                null
            }
            if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
                Log.w(TAG, "no screen for $target")
                return null
            }
            val intent = Intent(context, cls)
            bundle?.let { intent.putExtras(it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun navigate(target: String) = navigate(null, target, null)

        @JvmStatic
        fun navigate(target: String, context: Context?) = navigate(null, target, context)

        @JvmStatic
        fun navigate(bundle: Bundle?, target: String) = navigate(bundle, target, null)

        @JvmStatic
        fun navigate(bundle: Bundle?, target: String, context: Context?) {
            val ctx = context ?: appContext()
            intentFor(ctx, bundle, target)?.let { ctx.startActivity(it) }
        }

        @JvmStatic
        fun navigateForResult(activity: Activity, bundle: Bundle?, requestCode: Int, target: String) {
            intentFor(activity, bundle, target)?.let { activity.startActivityForResult(it, requestCode) }
        }

        @JvmStatic
        fun navigateForResult(fragment: Fragment, bundle: Bundle?, requestCode: Int, target: String) {
            val ctx = fragment.context ?: return
            intentFor(ctx, bundle, target)?.let { fragment.startActivityForResult(it, requestCode) }
        }
    }
}
