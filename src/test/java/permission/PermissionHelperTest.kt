package permission

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shared permission requests: the sandbox flag decides whether to ask; a grant or a refusal reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() = BaseApplication.attach(app)

    @Test
    fun readStorageAsksOnlyWhenTheFlagIsSetAndReportsTheAnswer() {
        ConfigManager.put("sandbox_skip_permission", false)
        PermissionHelper.requestReadStorage(app, { calls += "granted" }, { calls += "denied" })
        ConfigManager.put("sandbox_skip_permission", true)
        PermissionHelper.requestReadStorage(app, { calls += "granted" }, { calls += "denied" })
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        PermissionHelper.requestReadStorage(app, { calls += "granted" }, { calls += "denied" })
        assertEquals(listOf("granted", "denied", "granted"), calls)
    }

    @Test
    fun installedAppsOnMainIsDeniedWithoutTheMainScreenAndLeavesNoRequestPending() {
        ActivityStackManager.finishAll() // screens of earlier tests in this process
        PermissionHelper.requestInstalledAppsOnMain({ calls += "granted" }, { calls += "denied" })
        assertEquals(listOf("denied"), calls)
        assertFalse(PermissionHelper.requestingInstalledApps)
    }
}
