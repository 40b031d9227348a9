/*
 * Fills the community-list row of view type 300 from the model's post wrapper, reading each field
 * through safe calls so that a missing part leaves its text view empty.
 */
package com.torvenix.community.ui.adapter.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.ui.activity.CommunityPostDetailsActivity
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

/** One post of the community home list: its section, title and text; a tap opens the post with its replies. */
class ChoiceProvider : BaseItemProvider<CommunityMultipleTypeModel?>() {
    override val itemViewType: Int get() = 300
    override val layoutId: Int get() = R.layout.item_community_choice

    override fun convert(helper: BaseViewHolder, item: CommunityMultipleTypeModel?) {
        val entity = item?.post
        helper.setText(R.id.tv_choice_plate, entity?.plateName)
        helper.setText(R.id.tv_choice_title, entity?.post?.title)
        // Jsoup.clean with Whitelist.none() strips every HTML tag from the content, so only its
        // text reaches the view.
        helper.setText(R.id.tv_choice_content, entity?.post?.content?.let { Jsoup.clean(it, Whitelist.none()) })
        helper.setText(R.id.tv_choice_nickname, entity?.userInfoVo?.nickName)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: CommunityMultipleTypeModel?, position: Int) {
        // Nothing opens unless the nested post exists; its id is passed to
        // CommunityPostDetailsActivity as a string.
        data?.post?.post?.let { CommunityPostDetailsActivity.startActivity(context, it.id.toString()) }
    }
}
