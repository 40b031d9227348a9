package douyin

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig

/**
 * Keeps the Douyin open-SDK configuration (client key, context) that SdkInitializer builds, for
 * the Douyin sign-in to read.
 */
object DouyinSdkRegistry {
    @JvmStatic
    var config: DouYinOpenSDKConfig? = null
        private set

    @JvmStatic
    fun register(config: DouYinOpenSDKConfig) {
        this.config = config
    }
}
