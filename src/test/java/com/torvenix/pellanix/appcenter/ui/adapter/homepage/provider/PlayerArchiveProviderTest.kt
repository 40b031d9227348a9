package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A home page's players' archive card: its title row, with "more", opens the players' archive list; a save opens its game's archives. */
@RunWith(RobolectricTestRunner::class)
class PlayerArchiveProviderTest {

    @Test
    fun theCardsTitleRowOpensThePlayersArchives() {
        val json = """{"templates": [
            {"code": "title", "data": [{"leftTitle": "玩家存档", "jumpUrl": "bm://page.playerArchiveList"}]},
            {"code": "playerArchive", "headed": 1, "data": [{"archiveShareVo": {"shareId": 3, "title": "通关存档"}}]}]}"""
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = HomeMultipleTypeModel.transformTemplatesDatas(activity,
            Gson().fromJson(json, DataHomeContentBean::class.java).templates)
        val recycler = laidOutRows(activity, rows)

        val titleRow = recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.ll_home_template_title_container)
        assertEquals("玩家存档", titleRow.findViewById<TextView>(R.id.tv_home_template_title).text.toString())
        assertTrue("the row can be tapped", titleRow.height > 0)
        titleRow.performClick()
        val opened: Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun aSaveWithoutGameBoundInPlaceOfAnotherOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = HomeMultipleTypeModel.transformTemplatesDatas(activity, Gson().fromJson("""{"templates": [{"code": "playerArchive",
            "data": [{"jumpUrl": "bm://page.playerArchiveList", "appInfo": {"app": {"id": 5, "name": "Old Game"}}}]}]}""",
            DataHomeContentBean::class.java).templates)
        val recycler = laidOutRows(activity, rows)

        rows[0]!!.homeAppInfoDatas = mutableListOf(Gson().fromJson("""{"jumpUrl": "bm://page.playerArchiveList",
            "archiveShareVo": {"shareId": 3, "title": "通关存档"}}""", BmHomeAppInfoEntity::class.java))
        val holder = recycler.findViewHolderForAdapterPosition(0) as BaseViewHolder
        recycler.adapter!!.bindViewHolder(holder, 0)
        val save = holder.itemView.findViewById<ViewGroup>(R.id.archive_layout).getChildAt(0)
        assertEquals("", save.findViewById<TextView>(R.id.tv_archive_game_name).text.toString())
        save.performClick()
        assertNull(shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity)
    }

    /** The home page's rows in a list that fills the screen, laid out at 1080 by 1920. */
    private fun laidOutRows(activity: Activity, rows: MutableList<HomeMultipleTypeModel?>): RecyclerView {
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = HomeMultipleItemRvAdapter(0, rows)
        }
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler
    }
}
