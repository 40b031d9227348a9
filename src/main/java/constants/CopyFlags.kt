package constants

/** A gift code's copyFlag: COPIED once the user copied it (the gift-code dialog sets it). */
object CopyFlags {
    const val COPIED = 1
}
