package com.torvenix.pellanix.sandbox.utils

import android.app.Application
import android.content.Context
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

    /**
     * Registers the host's services for the game processes. The stand-in engine starts no game
     * process (a launch is reported through ServerCtrl's status broadcast), so there is nothing to
     * register.
     */
    @JvmStatic
    fun hermesRegister(application: Application) {
    }
}
