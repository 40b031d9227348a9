package downloader

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The download component: started by BmApplication, told of every activity's life, and bound to
 * the activity that a download started from outside (an SDK jump) belongs to.
 */
class DownloadManager private constructor() {
    var delegate: DownloadDelegate? = null
        private set
    var context: Context? = null
        private set
    private var current: WeakReference<Activity>? = null

    fun setDelegate(delegate: DownloadDelegate) {
        this.delegate = delegate
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The activity downloads are shown over: the one bound or resumed last, while it lives. */
    fun getCurrentActivity(): Activity? = current?.get()?.takeUnless { it.isFinishing }

    fun bind(activity: Activity) {
        current = WeakReference(activity)
    }

    fun onActivityCreated(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {
        bind(activity)
    }

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    companion object {
        private val instance = DownloadManager()

        @JvmStatic
        fun getInstance(): DownloadManager = instance
    }
}
