package com.torvenix.pellanix.basecommons.utils

import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The one route table: paths of ARouterPaths reach the class names of AppGlobals.ActivityRoutes. */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @Test
    fun aPathIsMatchedToTheClassNameOfItsScreen() {
        assertEquals(
            AppGlobals.ActivityRoutes.BM_MORE_ACTIVITY,
            RouteTable.resolve(CommonConstants.ARouterPaths.bmMorePath)
        )
        assertEquals(
            "com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity",
            RouteTable.resolve("/appCenter/ThematicDetailsActivity")
        )
    }

    @Test
    fun theForumTopicRouteReachesTheTopicScreen() {
        assertEquals(
            "com.pellanix.forum.ui.TopicActivity",
            RouteTable.resolve(AppGlobals.ActivityRoutes.FORUM_TOPIC_ACTIVITY)
        )
    }
}
