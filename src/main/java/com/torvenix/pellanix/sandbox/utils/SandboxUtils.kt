package com.torvenix.pellanix.sandbox.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.solrotro.InstallApkActivity
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.solrotro.virtualbox_core.VirtualCore
import users.VirtualUserManager
import virtualapp.HostContextProvider

/**
 * Starts the virtual space with the app: the engine learns its host when the app attaches,
 * VirtualCore records the host's traits in onCreate, and virtual user 0 is set up off the main
 * thread.
 */
object SandboxUtils {

    /** From Application.attachBaseContext: the engine keeps the host context before onCreate. */
    @JvmStatic
    fun initAttachSandbox(base: Context) {
        HostContextProvider.setHostContext(base)
    }

    /** From Application.onCreate. */
    @JvmStatic
    fun initOnCrateSandbox(application: Application) {
        HostContextProvider.setHostContext(application)
        VirtualCore.getInstance().init(application)
        VirtualCore.getInstance().enabled = true
    }

    /** From the background start-up thread: the space's default user, in which games are installed. */
    @JvmStatic
    fun initSandboxMethod() {
        if (!VirtualUserManager.isUserRunning(0)) {
            VirtualUserManager.createUser(0)
        }
    }

    /** A downloaded MOD game into the space through the install screen, which shows its progress. */
    @JvmStatic
    fun installToMod(context: Context, appInfo: AppInfo) {
        val path = appInfo.apksavedpath ?: return
        context.startActivity(Intent(context, InstallApkActivity::class.java).putExtra("installer_path", path)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A downloaded MOD game straight into the space, with no screen. */
    @JvmStatic
    fun installToSandboxNoProgress(context: Context, appInfo: AppInfo) {
        val path = appInfo.apksavedpath ?: return
        VirtualCore.getInstance().addAppToVirtualBox(path, true, MutableLiveData<PackageAppData>(), 0,
            appInfo.apppackagename ?: "")
    }

    /**
     * Registers the host's services for the game processes. The stand-in engine starts no game
     * process (a launch is reported through ServerCtrl's status broadcast), so there is nothing to
     * register.
     */
    @JvmStatic
    fun hermesRegister(application: Application) {
    }
}
