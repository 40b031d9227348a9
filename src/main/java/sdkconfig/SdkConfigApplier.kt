package sdkconfig

import android.os.Bundle

/** Keeps the SDK keys that the manifest gives as application meta-data, for the SDK set-up. */
object SdkConfigApplier {
    @JvmStatic
    var config: Bundle = Bundle()
        private set

    @JvmStatic
    fun setup(config: Bundle) {
        this.config = config
    }
}
