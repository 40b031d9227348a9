package constants

/** Values the app compares server replies with. */
object CommonConstants {
    /** The order query's payStatus of a paid order (the pay plug-in's result uses 1 for paid too). */
    const val PAY_STATUS_SUCCESS = 1
}
