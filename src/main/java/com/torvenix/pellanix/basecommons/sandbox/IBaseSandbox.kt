/*
 * Contract that SandBox32And64Util forwards its calls to. An implementation answers install and
 * 32/64-bit ABI questions, stops services, stores icons, handles external storage permission and
 * reports an install count.
 */
package com.torvenix.pellanix.basecommons.sandbox

import android.content.Context
import android.graphics.drawable.Drawable

interface IBaseSandbox {
    fun sandboxStart64OnePixelActivity(context: Context)
    fun sandboxStop64Service(packageName:String)
    fun sandboxStop64AllService()
    fun sandboxIsAppInstalled(packageName:String?):Boolean
    fun sandboxIsRemoteService():Boolean
    fun sandboxIs64ApkAbi(packageName:String?):Boolean
    fun checkAppInfo64(packageName:String?):Boolean
    fun sandboxIs64PhoneAbi(context: Context):Boolean
    fun sandboxPutIcon(packageName:String,iconDrawable:Drawable?)
    fun sandboxHasExternalPremission(): Boolean
    fun sandboxShowDialogRequestPermissions(context:Context)
    fun sandInstallAppNumber():Int
}
