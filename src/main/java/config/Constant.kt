package config

/**
 * Values the UP resource rows compare against: a resource's status and authorisation flags and
 * the start-mode switches of the download button.
 */
object Constant {
    /** A resource saved from another user's share (转存); the web disk treats 2 and 9 alike. */
    const val STATUS_TRANSFER = 2

    /** A flag that is on: an authorised share, or the fast start mode. */
    const val FLAG_ENABLED = 1

    /** No app id: a resource with no app behind it has sourceAppId 0. */
    const val INVALID_ID = 0L

    /** The download button passes the resource's own start mode on (as the sandbox list does). */
    @JvmField
    var REAL_START_MODE_DOWNLOAD_INTERCEPT = true

    @JvmField
    var SPLIT_APK = false
}
