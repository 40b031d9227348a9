package services

import android.content.Context

/** Started once every SDK is set up; holds the application context for the SDK services. */
class SdkServiceManager private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = SdkServiceManager()

        @JvmStatic
        fun getInstance(): SdkServiceManager = instance
    }
}
