package x5

import android.content.Context
import com.tencent.smtt.sdk.QbSdk

/**
 * Whether the X5 web core can be used already, so that SdkInitializer starts its download and
 * set-up only when it cannot.
 */
class X5Loader private constructor() {

    /** [listener] is told the answer too, when given. */
    fun isX5Available(context: Context, listener: ((Boolean) -> Unit)?): Boolean {
        val available = QbSdk.canLoadX5(context)
        listener?.invoke(available)
        return available
    }

    companion object {
        private val instance = X5Loader()

        @JvmStatic
        fun getInstance(): X5Loader = instance
    }
}
