package constants

/** Values the app compares server replies with. */
object CommonConstants {
    /** The order query's payStatus of a paid order (the pay plug-in's result uses 1 for paid too). */
    const val PAY_STATUS_SUCCESS = 1

    /** A gift code's copyFlag while it has not been copied yet (CopyFlags.COPIED once copied). */
    const val COPY_FLAG_COPYABLE = 0
}
