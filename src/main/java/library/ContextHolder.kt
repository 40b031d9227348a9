package library

import android.content.Context

/** The application context, for code that has none at hand. */
object ContextHolder {
    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
