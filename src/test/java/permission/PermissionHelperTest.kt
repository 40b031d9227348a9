package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionkit.PermissionRequester

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    /** Storage is asked from the system; the user's answer reaches the caller's callbacks. */
    @Test
    fun readStorageAsksTheSystemAndReportsTheAnswer() {
        ConfigManager.put("sandbox_skip_permission", true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()

        fun answer(result: Int) {
            PermissionHelper.requestReadStorage(activity, { calls += "granted" }, { calls += "denied" })
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PermissionRequester.RequestFragment>().single()
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            @Suppress("DEPRECATION")
            fragment.onRequestPermissionsResult(1025, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(result))
            shadowOf(Looper.getMainLooper()).idle()
        }

        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        answer(PackageManager.PERMISSION_DENIED)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "granted"), calls)
        // Once granted, no one is asked again.
        PermissionHelper.requestReadStorage(activity, { calls += "granted" }, { calls += "denied" })
        assertEquals(listOf("denied", "granted", "granted"), calls)
    }

    /** Without the main screen on the stack the installed-apps request is refused and leaves no guard set. */
    @Test
    fun installedAppsOnMainIsRefusedWithoutTheMainScreen() {
        var denied = 0
        PermissionHelper.requestInstalledAppsOnMain({}, { denied++ })
        PermissionHelper.requestInstalledAppsOnMain({}, { denied++ })
        assertEquals(2, denied)
        assertEquals(false, PermissionHelper.requestingInstalledApps)
    }
}
