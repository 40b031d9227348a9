package com.solrotro.virtualbox_core

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.bean.PackageAppData
import model.OperationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Install results of the virtual space: a failure names the package with the failure text, and
 * clearing data or uninstalling removes the package's folders.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualCoreTest {
    private val core = VirtualCore.getInstance()

    private fun <T> MutableLiveData<T>.settled(): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun failedInstallReportsTheFailure() {
        val result = MutableLiveData<PackageAppData>()
        core.addAppToVirtualBox("com.example.absent", false, result, 0, "com.example.absent")
        val data = result.settled()!!
        assertFalse(data.installSuccess)
        assertEquals("com.example.absent", data.packageName)
        assertEquals("游戏添加失败", data.errMsg)

        val missingFile = MutableLiveData<PackageAppData>()
        core.addAppToVirtualBox("/no/such/game.apk", true, missingFile, 0, "com.example.file")
        assertFalse(missingFile.settled()!!.installSuccess)
    }

    @Test
    fun clearDataAndUninstallRemoveThePackageFolders() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.saved"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val installed = MutableLiveData<PackageAppData>()
        core.addAppToVirtualBox(pkg, false, installed, 0, pkg)
        assertTrue(installed.settled()!!.installSuccess)
        assertTrue(core.isAppInstalled(pkg))
        val save = File(app.applicationInfo.dataDir, "shahe/data/user/0/$pkg/save.dat").apply { writeText("level 3") }

        core.clearAppData(pkg, MutableLiveData<OperationResult>())
        assertFalse(save.exists())
        assertTrue(core.isAppInstalled(pkg))

        val removed = MutableLiveData<OperationResult>()
        core.uninstallApp(pkg, removed)
        assertTrue(removed.settled()!!.isSuccess)
        assertFalse(core.isAppInstalled(pkg))
        assertFalse(File(app.applicationInfo.dataDir, "shahe/data/app/$pkg").exists())
    }
}
