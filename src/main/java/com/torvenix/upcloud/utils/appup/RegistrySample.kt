/*
 * Checks runtime permissions for an activity. If any permission is missing, it stores the
 * callbacks and opens MiddlePermissionRequestActivity with the whole array. It returns true only
 * when nothing has to be requested, and always returns true below API 23.
 */
package com.torvenix.upcloud.utils.appup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

object RegistrySample {

    /**
     * Overwritten by each call that launches a request, so only the latest callback pair is kept.
     */
    var successCallback:()->Unit = {}
    var failedCallback:()->Unit = {}
    /**
     * 权限 请求监注结果
     */
    val samplePermissionRequestListener:(permissions:Array<String>, successCallback:()->Unit, failedCallback:()->Unit, activity:Activity)->Boolean =
        {pem,sc,fc,aInst->
            var allGiven=true
            var permissions:Array<String> = pem
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    for (permission in permissions) {
                        // MANAGE_EXTERNAL_STORAGE is always sent to the request activity
                        if (permission != Manifest.permission.MANAGE_EXTERNAL_STORAGE && aInst.checkSelfPermission(permission)==PackageManager.PERMISSION_GRANTED) {continue}

                        successCallback = sc
                        failedCallback = fc
                        allGiven = false
                        // The full array goes in the extra, including already granted entries, and
                        // the break limits each call to one launch.
                        aInst.startActivity(Intent(aInst, MiddlePermissionRequestActivity::class.java).putExtra("zfork.com_permission", permissions))
                        break
                    }
                }
                allGiven
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                // When an exception is thrown, the failure callback runs at once and false is
                // returned.
                fc.invoke()
                false
            }
        }

}
