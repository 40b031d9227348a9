package captcha

import android.content.Context

/**
 * The YiDun slide-captcha set-up: the app id and secret that SdkInitializer reads from the
 * resources, kept for the captcha dialogs.
 */
object CaptchaConfig {
    @JvmStatic
    var appId: String? = null
        private set
    @JvmStatic
    var appSecret: String? = null
        private set

    @JvmStatic
    fun setup(context: Context, appId: String?, appSecret: String?) {
        this.appId = appId
        this.appSecret = appSecret
    }
}
