package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A category tab survives the fragment arguments it is passed in, with its own tabs. */
@RunWith(RobolectricTestRunner::class)
class BmIndicatorChildEntityTest {

    @Test
    fun tabWithSubTabsRoundTripsThroughABundle() {
        val tab = BmIndicatorChildEntity().apply {
            name = "Action"
            icon = "http://img/a.png"
            subTab = listOf(BmIndicatorChildEntity().apply { name = "All" }, BmIndicatorChildEntity().apply { name = "RPG" })
        }
        val args = Bundle().apply { putParcelable("param1", tab) }
        val parcel = Parcel.obtain()
        args.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel)
        read.classLoader = BmIndicatorChildEntity::class.java.classLoader
        parcel.recycle()

        val back = read.getParcelable<BmIndicatorChildEntity>("param1")!!
        assertEquals("Action", back.name)
        assertEquals("http://img/a.png", back.icon)
        assertEquals(listOf("All", "RPG"), back.subTab?.map { it.name })
        assertNull(back.subTab?.get(1)?.icon)
    }
}
