/*
 * Removes four folders under the external Download directory: jmagic64, jmagic32, magic32 and
 * magic64. Each is passed as an absolute path to OldSandboxUtils.deleteDir, one after another.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Environment

import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils

suspend fun deleteOldSandboxDirs(){
    OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic64")
    OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32")
    OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32")
    OldSandboxUtils.deleteDir(Environment.getExternalStorageDirectory().absolutePath + "/Download/magic64")
}
