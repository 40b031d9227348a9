/*
 * Static facade that forwards each call to the single IBaseSandbox registered through setSandbox.
 * Until one is registered, every action does nothing and every query returns false, or 0 for the
 * install count, so callers cannot tell "no sandbox" from a negative answer.
 */
package com.torvenix.pellanix.basecommons.sandbox

import android.content.Context
import android.graphics.drawable.Drawable

object SandBox32And64Util {

    /**
     * Negative codes kept together here; no method in this object returns or reads them.
     */
    const val ERROR_CODE_1000 : Int = -1000
    const val ERROR_CODE_2000 : Int = -2000
    const val ERROR_CODE_3000 : Int = -3000
    const val ERROR_CODE_6000 : Int = -6000
    const val ERROR_CODE_7000 : Int = -7000
    const val ERROR_CODE_7001 : Int = -7001

    const val ERROR_CODE_1002 : Int = -1002
    const val ERROR_CODE_1003 : Int = -1003
    const val ERROR_CODE_1004 : Int = -1004
    const val ERROR_CODE_1005 : Int = -1005
    const val ERROR_CODE_1006 : Int = -1006
    const val ERROR_CODE_1007 : Int = -1007
    const val ERROR_CODE_1008 : Int = -1008


    /**
     * Nullable until setSandbox runs; each method below reads it through a safe call.
     */
    private var sandbox : IBaseSandbox? = null

    /**
     * Internal, so only this module can register; a later call replaces the earlier sandbox.
     */
    internal fun setSandbox(iBaseSandbox: IBaseSandbox){
        sandbox = iBaseSandbox
    }

    fun isApk64Abi(_apkPath: String?): Boolean {
        return sandbox?.sandboxIs64ApkAbi(_apkPath) ?:false
    }

    fun isAppInstalled( _packagename: String?): Boolean {
        return sandbox?.sandboxIsAppInstalled(_packagename) ?:false
    }

    fun stopAll64Service() {
        sandbox?.sandboxStop64AllService()
    }

    fun putIcon(packageName: String, drawable: Drawable?) {
        sandbox?.sandboxPutIcon(packageName, drawable)
    }

    fun isRemoteService(): Boolean {
        return sandbox?.sandboxIsRemoteService() ?:false
    }

    fun startOnePixelActivity(context: Context) {
        sandbox?.sandboxStart64OnePixelActivity(context)
    }

    fun stop64Service(packageName: String) {
        sandbox?.sandboxStop64Service(packageName)
    }

    fun hasExternalPermission(): Boolean {
        return sandbox?.sandboxHasExternalPremission() ?:false
    }

    fun showPermissionDialog(context: Context) {
        sandbox?.sandboxShowDialogRequestPermissions(context)
    }

    /**
     * Returns 0 when no sandbox is registered, the same value as zero installs.
     */
    fun getInstallAppNumber() :Int{
        return sandbox?.sandInstallAppNumber() ?:0
    }

    fun is64PhoneAbi(context: Context) :Boolean{
        return sandbox?.sandboxIs64PhoneAbi(context) ?:false
    }

    fun check64AppInfo(packageName :String?) :Boolean{
        return sandbox?.checkAppInfo64(packageName) ?:false
    }

}
