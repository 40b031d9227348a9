package com.torvenix.community.ui.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.ui.activity.SimplePostDetailsActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The community home banners: each shows its picture and opens its post. */
class BannerProvider : BaseItemProvider<CommunityMultipleTypeModel?>() {
    override val itemViewType: Int get() = 200
    override val layoutId: Int get() = R.layout.item_community_banner

    override fun convert(helper: BaseViewHolder, item: CommunityMultipleTypeModel?) {
        val banners = item?.banners ?: emptyList()
        helper.getView<Banner<SendPostBottomBean, BannerImageAdapter<SendPostBottomBean>>>(R.id.community_banner).apply {
            setAdapter(object : BannerImageAdapter<SendPostBottomBean>(banners) {
                override fun onBindView(holder: BannerImageHolder, data: SendPostBottomBean, position: Int, size: Int) {
                    ImageLoader.loadImage(holder.itemView.context, data.icon, holder.imageView, 8)
                }
            })
            setOnBannerListener { data, _ ->
                (data as? SendPostBottomBean)?.post?.let { post ->
                    SimplePostDetailsActivity.startActivity(context, post.id.toString())
                }
            }
        }
    }
}
