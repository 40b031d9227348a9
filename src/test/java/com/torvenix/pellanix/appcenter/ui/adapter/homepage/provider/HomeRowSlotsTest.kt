package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.youth.banner.Banner
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The home page's rows whose entries fill fixed slots: games with keywords (category5), H5 games (category23), the H5 block (category24), popular categories (menu37), the picture menus (menu7, menu8), the video card rows (category66, sandbox category65), the video list (category39), the new-server row (category68), the picture-backed category row (categoryImage), the new-game row (categoryTitle29), the vertical game list (category4), the rankings row (topSelling), the ad banner (banner31), the topic row (specialTopic25), the picture topic card (specialTopic14), the H5 ad card (adv26), the change-batch row (categoryTitle), the WeChat ad row (wechatDspGame), the templates without a row of their own (banner34, collection, ...); and the game list's keyword slots and reserve button (GameClassificationAdapter). */
@RunWith(RobolectricTestRunner::class)
class HomeRowSlotsTest {

    private fun firstRow(activity: Activity, template: String, slots: Int = R.id.parentLayout): ViewGroup =
        firstRowView(activity, template).findViewById(slots)

    private fun firstRowView(activity: Activity, template: String, pageTag: Int = 0): View {
        val rows = HomeMultipleTypeModel.transformTemplatesDatas(activity,
            Gson().fromJson("""{"templates": [$template]}""", DataHomeContentBean::class.java).templates)
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = HomeMultipleItemRvAdapter(pageTag, rows)
        }
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun theKeywordRowShowsEachGameWithItsKeyword() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slots = firstRow(activity, """{"code": "category", "orderStyle": 5, "data": [
            {"app": {"id": 1, "masterName": "Sky Race"}, "rowKeyword": {"word": "赛车"}},
            {"app": {"id": 2, "masterName": "Deep Mine"}}]}""")
        val first = slots.getChildAt(0)
        assertEquals("Sky Race", first.findViewById<TextView>(R.id.tv_category_hori_keywords_app_name).text.toString())
        assertEquals("赛车", first.findViewById<TextView>(R.id.tv_category_hori_keywords_app_keywords).text.toString())
        assertEquals("Deep Mine", slots.getChildAt(1).findViewById<TextView>(R.id.tv_category_hori_keywords_app_name).text.toString())
        assertEquals(View.GONE, slots.getChildAt(2).visibility)
    }

    @Test
    fun theH5RowsPlayButtonOpensTheGamesPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slots = firstRow(activity, """{"code": "category", "orderStyle": 23, "data": [
            {"app": {"id": 4, "masterName": "Tiny Tower"}, "appPackageH5": {"playSwitchDownloadUrl": "http://h5.example/tower"}}]}""")
        val game = slots.getChildAt(0)
        assertEquals("Tiny Tower", game.findViewById<TextView>(R.id.tv_category_hori_app_name).text.toString())
        game.findViewById<View>(R.id.tv_item_play).performClick()
        val opened = shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.extras!!.getString("url")!!.startsWith("http://h5.example/tower"))
    }

    @Test
    fun aPopularCategoryCardOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = firstRow(activity, """{"code": "menu", "orderStyle": 37, "data": [
            {"name": "存档", "jumpUrl": "bm://page.playerArchiveList"}, {"name": "礼包", "jumpUrl": "bm://page.giftList"}]}""",
            R.id.popular_categories_layout)
        assertEquals(View.GONE, cards.getChildAt(2).visibility)
        (cards.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theH5BlockListsItsGamesWithKeywordsAndPlay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val block = firstRow(activity, """{"code": "category", "orderStyle": 24, "data": [
            {"app": {"id": 6, "name": "Bubble Pop"}, "appKeywords": [{"word": "消除"}],
             "appPackageH5": {"playSwitchDownloadUrl": "http://h5.example/bubble"}}]}""", R.id.ll_container)
        val game = block.getChildAt(1)
        assertEquals("Bubble Pop", game.findViewById<TextView>(R.id.app_name).text.toString())
        assertEquals("消除", (game.findViewById<ViewGroup>(R.id.ll_item_app_keywords).getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, block.getChildAt(2).visibility)
        game.findViewById<View>(R.id.tv_item_play).performClick()
        assertTrue(shadowOf(activity.application).nextStartedActivity.extras!!.getString("url")!!.startsWith("http://h5.example/bubble"))
    }

    @Test
    fun aPictureMenuEntryOpensItsPage() {
        pictureMenuEntryOpensItsPage(7, R.id.ll_container)
        pictureMenuEntryOpensItsPage(8, R.id.gl_container)
    }

    private fun pictureMenuEntryOpensItsPage(style: Int, container: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = firstRow(activity, """{"code": "menu", "orderStyle": $style, "data": [
            {"name": "存档", "jumpUrl": "bm://page.playerArchiveList"}]}""", container)
        assertEquals(View.GONE, (cards.getChildAt(1) as ViewGroup).getChildAt(0).visibility)
        (cards.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun aVideoCardShowsItsGameAndOpensItsPage() {
        videoCardShowsItsGameAndOpensItsPage(66)
        videoCardShowsItsGameAndOpensItsPage(65)
    }

    private fun videoCardShowsItsGameAndOpensItsPage(style: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = firstRow(activity, """{"code": "category", "orderStyle": $style, "data": [
            {"app": {"id": 7, "name": "Star Sea", "summary": "Sail far", "jumpUrl": "bm://page.game.detail"}}]}""")
        val card = cards.getChildAt(0)
        assertEquals("Star Sea", card.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("Sail far", card.findViewById<TextView>(R.id.tv_app_introduction).text.toString())
        assertEquals(View.GONE, cards.getChildAt(1).visibility)
        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun theVideoListShowsItsGameWithKeywordsAndOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val games = firstRow(activity, """{"code": "category", "orderStyle": 39, "data": [
            {"app": {"id": 8, "masterName": "Iron Field", "jumpUrl": "bm://page.game.detail"}, "appKeywords": [{"word": "策略"}]}]}""")
        val game = games.getChildAt(0)
        assertEquals("Iron Field", game.findViewById<TextView>(R.id.tv_item_app_name).text.toString())
        assertEquals("策略", (game.findViewById<ViewGroup>(R.id.ll_item_app_keywords).getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, games.getChildAt(1).visibility)
        game.performClick()
        assertTrue(shadowOf(activity.application).nextStartedActivity.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun aVideoListCardBoundAgainToAGameWithoutVideoShowsNoVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = firstRowView(activity, """{"code": "category", "orderStyle": 39, "data": [
            {"app": {"id": 8, "masterName": "Iron Field"}, "appVideo": {"url": "http://video.example/iron.mp4",
             "machineDemoVideoUrl": "http://video.example/iron-demo.mp4"}}]}""")
        val games = row.findViewById<ViewGroup>(R.id.parentLayout)
        val player = games.getChildAt(0).findViewById<View>(R.id.player_container)
        assertTrue(player.isShown)
        val recycler = row.parent as RecyclerView
        val adapter = recycler.adapter as HomeMultipleItemRvAdapter
        adapter.data[0]!!.homeAppInfoDatas = mutableListOf(Gson().fromJson("""{"app": {"id": 12, "masterName": "Calm Lake"}}""",
            BmHomeAppInfoEntity::class.java))
        adapter.bindViewHolder(recycler.findViewHolderForAdapterPosition(0) as BaseViewHolder, 0)
        assertEquals("Calm Lake", games.getChildAt(0).findViewById<TextView>(R.id.tv_item_app_name).text.toString())
        assertEquals(View.GONE, player.visibility)
    }

    @Test
    fun theNewServerRowShowsItsGameAndOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = firstRow(activity, """{"code": "category", "orderStyle": 68, "data": [
            {"app": {"id": 9, "masterName": "Moon Fort", "jumpUrl": "bm://page.game.detail"}, "rowKeyword": {"word": "新服"}}]}""")
        val card = cards.getChildAt(0)
        assertEquals("Moon Fort", card.findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("新服", card.findViewById<TextView>(R.id.tv_game_label).text.toString())
        assertEquals(View.GONE, cards.getChildAt(1).visibility)
        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun aGameOfTheSubListRowsOpensItsPage() {
        subListGameOpensItsPage("categoryImage", R.id.ll_category_hori_in_img_container, 1, R.id.tv_category_hori_in_game_name)
        subListGameOpensItsPage("categoryTitle29", R.id.ll_category_hori_with_img_container, 0, R.id.tv_category_hori_with_img_game_name)
    }

    private fun subListGameOpensItsPage(code: String, container: Int, firstSlot: Int, name: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slots = firstRow(activity, """{"code": "$code", "data": [{"name": "精选", "leftTitle": "新游", "subList": [
            {"app": {"id": 11, "name": "Sun Isle", "jumpUrl": "bm://page.game.detail"}}]}]}""", container)
        val game = slots.getChildAt(firstSlot)
        assertEquals("Sun Isle", game.findViewById<TextView>(name).text.toString())
        assertEquals(View.GONE, slots.getChildAt(firstSlot + 1).visibility)
        game.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun aSubListRowFirstBoundEmptyShowsItsGamesWhenBoundAgain() {
        for (code in listOf("categoryImage", "categoryTitle29")) {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val row = firstRowView(activity, """{"code": "$code", "data": []}""")
            assertEquals(View.GONE, row.visibility)
            val recycler = row.parent as RecyclerView
            val adapter = recycler.adapter as HomeMultipleItemRvAdapter
            adapter.data[0]!!.homeAppInfoDatas = mutableListOf(Gson().fromJson("""{"name": "精选",
                "subList": [{"app": {"id": 11, "name": "Sun Isle"}}]}""", BmHomeAppInfoEntity::class.java))
            adapter.bindViewHolder(recycler.findViewHolderForAdapterPosition(0) as BaseViewHolder, 0)
            assertEquals(View.VISIBLE, row.visibility)
        }
    }

    @Test
    fun aSecondChangeOfBatchAsksForAsManyAppsAsTheFirst() {
        val asked = ArrayList<Int>()
        val subscriber = object {
            @Subscribe
            fun onChange(event: BoutiqueCategoryTitleChangeEvent) {
                asked.add(event.pageSize)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val row = firstRowView(activity, """{"code": "categoryTitle", "data": [{"app": {"id": 1, "name": "One"}},
                {"app": {"id": 2, "name": "Two"}}, {"app": {"id": 3, "name": "Three"}}, {"app": {"id": 4, "name": "Four"}}]}""", 200)
            val recycler = row.parent as RecyclerView
            row.findViewById<View>(R.id.tv_home_row_change).performClick()
            (recycler.adapter as HomeMultipleItemRvAdapter).refreshAppInfoEntities(0,
                mutableListOf(Gson().fromJson("""{"app": {"id": 5, "name": "Five"}}""", AppInfoEntity::class.java)))
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            row.findViewById<View>(R.id.tv_home_row_change).performClick()
            assertEquals(listOf(4, 4), asked)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun eachAdRowReportsItsAdsExposure() {
        val server = MockWebServer()
        server.start()
        try {
            server.enqueue(MockResponse().setBody("{}"))
            server.enqueue(MockResponse().setBody("{}"))
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val rows = (1..2).map<Int, HomeMultipleTypeModel?> { bid -> HomeMultipleTypeModel.transFormWechatDspGameDatas(listOf(
                Gson().fromJson("""{"show_url": "${server.url("/show?bid=$bid")}"}""", GameBidEntity::class.java))) }
            val recycler = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = HomeMultipleItemRvAdapter(0, rows.toMutableList())
            }
            activity.setContentView(recycler)
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            val reported = setOf(server.takeRequest(10, TimeUnit.SECONDS)?.path, server.takeRequest(10, TimeUnit.SECONDS)?.path)
            assertEquals(setOf("/show?bid=1", "/show?bid=2"), reported)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun theVerticalListShowsItsGameAndOpensItsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = firstRow(activity, """{"code": "category", "orderStyle": 4, "data": [
            {"app": {"id": 15, "masterName": "Frost Keep", "jumpUrl": "bm://page.game.detail"}}]}""", R.id.ll_container)
        val game = rows.getChildAt(1)
        assertEquals("Frost Keep", game.findViewById<TextView>(R.id.tv_recommend_app_name).text.toString())
        assertEquals(View.GONE, rows.getChildAt(2).visibility)
        game.findViewById<View>(R.id.ll_recommend_app_parent).performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun theRankingsRowShowsAListsGamesAndOpensTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rank = firstRow(activity, """{"code": "topSelling", "data": [{"name": "热门榜", "jumpUrl": "bm://page.playerArchiveList",
            "subList": [{"app": {"id": 13, "name": "Gold Mine"}}]}]}""", R.id.linear_homepage_rank_view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("热门榜", rank.findViewById<TextView>(R.id.txt_title_name).text.toString())
        assertEquals("Gold Mine", rank.findViewById<TextView>(R.id.game_rank_first_tv).text.toString())
        assertEquals(View.INVISIBLE, rank.findViewById<View>(R.id.game_rank_second_rl).visibility)
        (rank.parent as View).performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theAdBannerOpensTheShownAdsPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = firstRow(activity, """{"code": "banner", "orderStyle": 31, "data": [
            {"name": "存档", "jumpUrl": "bm://page.playerArchiveList"}, {"name": "存档", "jumpUrl": "bm://page.playerArchiveList"}]}""",
            R.id.banner_adv) as Banner<*, *>
        val recycler = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(PlayerArchiveActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theTopicRowShowsItsGamesAndOpensOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val topic = firstRow(activity, """{"code": "specialTopic", "orderStyle": 25, "data": [{"name": "夏日精选", "describe": "清凉",
            "subList": [{"app": {"id": 14, "name": "Ice Bay", "jumpUrl": "bm://page.game.detail"}}]}]}""", R.id.ll_special_topic_single_container)
        assertEquals("清凉", topic.findViewById<TextView>(R.id.tv_special_single_desc).text.toString())
        val game = topic.findViewById<TextView>(R.id.tv_special_single_item1)
        assertEquals("Ice Bay", game.text.toString())
        assertEquals(View.GONE, topic.findViewById<View>(R.id.tv_special_single_item2).visibility)
        game.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith(".BmAppDetailActivity"))
    }

    @Test
    fun aTemplateWithoutItsOwnRowListsItsGames() {
        for (template in listOf(""""code": "banner", "orderStyle": 34""", """"code": "collection"""")) {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val apps = firstRow(activity, """{$template, "data": [{"app": {"id": 16, "name": "Reef Dive"}}]}""", R.id.ll_home_row_apps)
            assertEquals("Reef Dive", ((apps.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString())
        }
    }

    @Test
    fun theGameListShowsAGamesKeywords() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val game = Gson().fromJson("""{"app": {"id": 12, "name": "Rain Town"}, "appKeywords": [{"word": "休闲"}]}""", AppInfoEntity::class.java)
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = GameClassificationAdapter(mutableListOf(game), "分类")
        }
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val keywords = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.ll_item_app_keywords)
        assertEquals("休闲", (keywords.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, keywords.getChildAt(1).visibility)
    }

    @Test
    fun theGameListsReserveTapPassesTheGamesName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val game = Gson().fromJson("""{"app": {"id": 13, "name": "Snow Fort"}, "androidPackage": {"downloadUrl": "http://dl.example/fort.apk"},
            "newAppSubscription": {"state": 0}}""", AppInfoEntity::class.java)
        val names = ArrayList<String?>()
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = GameClassificationAdapter(mutableListOf(game), "分类").apply { reserveCallBack = { _, name, _, _ -> names.add(name) } }
        }
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.id_bpb_item_down).performClick()
        assertEquals(listOf("Snow Fort"), names)
    }

    @Test
    fun theH5AdCardShowsItsGameAndPlays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = firstRow(activity, """{"code": "adv", "orderStyle": 26, "data": [{"id": 8, "appName": "Sky Garden",
            "appPackageH5": {"playSwitchDownloadUrl": "http://h5.example/garden"}}]}""")
        assertTrue(card.height > 0)
        assertEquals("Sky Garden", card.findViewById<TextView>(R.id.tv_item_appName).text.toString())
        val play = card.findViewById<TextView>(R.id.tv_item_play)
        assertTrue(play.width > 0 && play.text.toString() == "开始玩")
        play.performClick()
        assertTrue(shadowOf(activity.application).nextStartedActivity.extras!!.getString("url")!!.startsWith("http://h5.example/garden"))
    }

    @Test
    fun thePictureTopicCardShowsItsGamesAndOpensTheTopic() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = firstRowView(activity, """{"code": "specialTopic", "orderStyle": 14, "data": [{"id": 3, "name": "Racing",
            "jumpUrl": "bm://page.special.details", "subList": [{"app": {"id": 6, "name": "Fast Lane"}}]}]}""")
        val picture = root.findViewById<View>(R.id.iv_special_single_bg)
        assertTrue(picture.width > 0 && picture.height > 0)
        val name = root.findViewById<TextView>(R.id.tv_special_single_item1)
        assertEquals("Fast Lane", name.text.toString())
        assertTrue(name.isShown && name.width > 0 && root.findViewById<View>(R.id.iv_special_single_item1).width > 0)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_special_single_item2).visibility)
        picture.performClick()
        val opened = shadowOf(activity.application).nextStartedActivity
        assertTrue(opened.component!!.className.endsWith("ThematicDetailsActivity"))
        assertEquals("3", opened.extras!!.getString("specialId"))
    }
}
