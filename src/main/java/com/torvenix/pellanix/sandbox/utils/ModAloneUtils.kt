package com.torvenix.pellanix.sandbox.utils

/**
 * Link to the separate 64-bit MOD app ("MOD alone"), which installs and runs the remote games.
 * One shared instance for the process.
 */
class ModAloneUtils private constructor() {

    /** Told of each install step that the MOD app broadcasts ("bm_add_game_*" extras). */
    fun interface SecondPlayProgress {
        fun onProgress(path: String?, packageName: String?, progress: Int)
    }

    /** The listener of the install in progress; progress arriving while it is null is dropped. */
    var secondPlayProgress: SecondPlayProgress? = null

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModAloneUtils() }

        @get:JvmName("instanceOf")
        val instance: ModAloneUtils
            get() = holder

        @JvmStatic
        fun getInstance(): ModAloneUtils = holder
    }
}
