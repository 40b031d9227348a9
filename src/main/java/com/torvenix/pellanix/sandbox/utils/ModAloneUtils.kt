package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.content.Intent
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment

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

    /** True when the game is kept by the 64-bit MOD app rather than this app's own space. */
    fun modInstallApkType(packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && NewSandboxHomeFragment.mModDataRemote.any { it.packageName == packageName }

    /**
     * Starts a game that the 64-bit MOD app keeps: the system starts that app's entry for the
     * package, with the launch options the start screen settled.
     */
    fun start64ShaheDefaultActivity(
        context: Context,
        appName: String,
        packageName: String,
        path: String,
        addSinglePackage: Boolean,
        disNetwork: String
    ) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.putExtra("appName", appName)
            .putExtra("appPath", path)
            .putExtra("addSinglePackage", addSinglePackage)
            .putExtra("disNetwork", disNetwork)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModAloneUtils() }

        @get:JvmName("instanceOf")
        val instance: ModAloneUtils
            get() = holder

        @JvmStatic
        fun getInstance(): ModAloneUtils = holder
    }
}
