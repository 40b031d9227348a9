package com.fennonor.splash

import android.os.Looper
import com.fennonor.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The modifier's splash waits for the virtual space, then opens the modifier's home and closes. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashOpensTheModifierHomeOnceTheVirtualSpaceIsReady() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened = app.nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (opened == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            opened = app.nextStartedActivity ?: shadowOf(splash).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, opened?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
