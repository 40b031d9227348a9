package ads.gromore

import android.content.Context

/**
 * One ad network behind AdManager: its name, whether its SDK is initialized, and whether its
 * current ad is ready to show.
 */
interface AdProvider {
    fun getAdName(): String
    fun setValid(isValid: Boolean)
    fun isValid(): Boolean
    fun setInitialized(isInit: Boolean)
    fun isInit(): Boolean
    fun initSdk(context: Context)
    fun bindActivity(context: Context)
}
