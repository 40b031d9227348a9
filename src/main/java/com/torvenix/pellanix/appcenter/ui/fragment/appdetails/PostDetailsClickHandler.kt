/*
 * A click handler that opens the detail page for a community post and logs a tracking event
 * labelled with the post title, or with its content when there is no title.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.basecommons.bean.community.AppCommunityPostListEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils

class PostDetailsClickHandler(
    private val data: AppCommunityPostListEntity?,
    private val context: Context
) : (View) -> Unit {

    override fun invoke(it: View) {
        // If data, post or id is null, the string "null" is sent, because Kotlin's toString on a
        // null receiver returns "null".
        val bundle = Bundle().apply { putString("id", data?.post?.id.toString()) }

        ARouterUtils.navigate(bundle, "com.torvenix.community.ui.activity.SimplePostDetailsActivity", context)

        // The label falls back to content when the title is null or empty, and the content may
        // itself be null.
        TrackUtils.onEvent(
            context,
            "游戏详情_进入帖子",
            if (TextUtils.isEmpty(data?.post?.title)) data?.post?.content else data?.post?.title
        )
    }
}
