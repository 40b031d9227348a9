package com.torvenix.pellanix.basecommons.utils

/**
 * The one table that turns a route path ("/group/ScreenName") into the screen's class name, for
 * ARouterUtils. It holds the six @Route screens, plus each path of
 * CommonConstants.ARouterPaths matched by screen name with a class name of AppGlobals.ActivityRoutes
 * (both are read when the table is first used, so a constant added there is routed without a
 * line here). A path whose screen has no class name there gets one line in [explicit].
 */
object RouteTable {
    private const val PATHS = "com.torvenix.pellanix.basecommons.constant.CommonConstants\$ARouterPaths"
    private const val CLASS_NAMES = "app.shared.AppGlobals\$ActivityRoutes"

    /** Routes named in full: path to class name. */
    private val explicit = linkedMapOf(
        "/app/BmAppGmDetailActivity" to "com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity",
        "/app/BmWebViewActivity" to "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
        "/app/BmAppShareDetailActivity" to "com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity",
        "/appCenter/ActivityCenter" to "com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter",
        "/appCenter/BillDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity",
        "/appCenter/GiftDetailsActivity" to "com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity",
        "/appCenter/MyGameActivity" to "com.torvenix.pellanix.appcenter.ui.activity.MyGameActivity",
        "/appCenter/OfficialStandAloneActivity" to "com.torvenix.pellanix.mvp.ui.activity.homepage.NewOfficialStandAloneActivity",
        "/appCenter/SharingApplicationActivity" to "com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity",
        "/appCenter/ThematicDetailsActivity" to "com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity",
        "/appCenter/TimeLimitTaskActivity" to "com.torvenix.pellanix.mvp.ui.activity.task.TimeLimitTaskActivity",
        "/forum/AddDiscussActivity" to "com.pellanix.forum.ui.AddDiscussActivity",
        "/forum/BmVowActivity" to "com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity",
        "/forum/BoradDetailActivity" to "com.pellanix.forum.ui.BoradDetailActivity",
        "/forum/CommentDetailActivity" to "com.pellanix.forum.ui.CommentDetailActivity",
        "/forum/DressUpActivity" to "com.pellanix.forum.ui.DressUpActivity",
        "/forum/ForumUserActivity" to "com.torvenix.forum.user.ui.activity.ForumUserActivity",
        "/forum/ToBePublishedActivity" to "com.torvenix.forum.user.ui.activity.ToBePublishedActivity",
        "/gameVideo/GVWebViewActivity" to "com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity",
        "/gameVideo/MyFansActivity" to "com.torvenix.gamevideo.mvp.view.activity.MyFansActivity",
        "/gameVideo/VideoFromCommentActivity" to "com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity",
        "/gameVideo/VideoReleaseActivity" to "com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity",
        "/gameVideo/VideoReportingActivity" to "com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity",
        "/modManager/InstallModAppActivity" to "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity",
        "/ui/TopicActivity" to "com.pellanix.forum.ui.TopicActivity",
        "/userCenter/EarnBeansCenterActivity" to "com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity",
        "/userCenter/RebateActivity" to "com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity",
        "/userCenter/VipCenterActivity" to "com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity",
        "/webModule/WebViewActivity" to "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
    )

    private val routes: MutableMap<String, String> by lazy {
        val map = HashMap<String, String>()
        val byScreen = stringConstants(CLASS_NAMES).filter { !it.startsWith("/") }
            .associateBy { it.substringAfterLast('.') }
        for (path in stringConstants(PATHS)) {
            byScreen[path.substringAfterLast('/')]?.let { map[path] = it }
        }
        map.putAll(explicit)
        map
    }

    /** The String constants of [holder], or none while that class is not in the build. */
    private fun stringConstants(holder: String): List<String> = try {
        Class.forName(holder).declaredFields
            .filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == String::class.java }
            .mapNotNull { it.isAccessible = true; it.get(null) as String? }
    } catch (e: ClassNotFoundException) {
        emptyList()
    }

    /** Adds or replaces one route. */
    @JvmStatic
    fun add(path: String, className: String) {
        routes[path] = className
    }

    /**
     * The class name for [target]: a route path is looked up (null when unknown); anything else is
     * taken as a class name already.
     */
    @JvmStatic
    fun resolve(target: String): String? = if (target.startsWith("/")) routes[target] else target
}
