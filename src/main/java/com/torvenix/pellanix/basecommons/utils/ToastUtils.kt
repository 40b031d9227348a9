package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts on the application context. An empty message shows nothing; a call from a worker
 * thread is posted to the main thread. One toast is kept, so a new message replaces the one shown.
 */
object ToastUtils {
    private var toast: Toast? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(msg: CharSequence?) = show(null, msg)

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        if (TextUtils.isEmpty(msg)) return
        val app = (context ?: appContext()).applicationContext
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(app, msg) }
            return
        }
        toast?.cancel()
        toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        val ctx = context ?: appContext()
        show(ctx, ctx.getString(resId))
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(null, msg)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) = show(context, resId)

    @JvmStatic
    fun showToastRes(context: Context?, @StringRes resId: Int) = show(context, resId)

    @JvmStatic
    fun showWithContext(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showMessage(msg: CharSequence?) = show(null, msg)

    @JvmStatic
    fun showMessage(context: Context?, msg: CharSequence?) = show(context, msg)
}

/** Shows this text as a toast (ToastUtils.show). */
fun CharSequence?.showToast() = ToastUtils.show(this)
