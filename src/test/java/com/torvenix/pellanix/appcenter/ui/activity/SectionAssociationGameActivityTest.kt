package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The speed-edition games page (the home speed row's "gameList"): each handed game is listed with its name. */
@RunWith(RobolectricTestRunner::class)
class SectionAssociationGameActivityTest {

    private fun find(view: View, name: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), name)?.let { return it }
        return null
    }

    @Test
    fun theHandedGamesAreListed() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), SectionAssociationGameActivity::class.java)
            .putExtra("type", 1).putExtra("gameList", arrayListOf(ModCanSpeedBean(appId = 5, appName = "Speed Kart", packageName = "kart.speed")))
        val controller = Robolectric.buildActivity(SectionAssociationGameActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(find(controller.get().window.decorView, "Speed Kart"))
        controller.pause().stop().destroy()
    }
}
