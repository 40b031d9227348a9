package com.torvenix.community.bean

/**
 * One row of the community home list (CommunityMultipleItemRvAdapter picks its provider by
 * [style]): "banner" the banners, "column" the sections, "choice" one post, "defaultEmpty" the
 * note that there are no posts.
 */
class CommunityMultipleTypeModel(val style: String?) {
    var banners: List<SendPostBottomBean>? = null
    var plates: List<PlatesEntity>? = null
    var post: PostListEntity? = null

    companion object {
        /** The home page's rows: the banners and the sections when there are any, then each post. */
        @JvmStatic
        fun transformTemplatesData(entity: CommunityHomeEntity): MutableList<CommunityMultipleTypeModel?> {
            val rows = ArrayList<CommunityMultipleTypeModel?>()
            entity.banners?.takeIf { it.isNotEmpty() }?.let { rows.add(CommunityMultipleTypeModel("banner").apply { banners = it }) }
            entity.plateVos?.takeIf { it.isNotEmpty() }?.let { rows.add(CommunityMultipleTypeModel("column").apply { plates = it }) }
            val posts = entity.posts
            if (posts.isNullOrEmpty()) {
                rows.add(CommunityMultipleTypeModel("defaultEmpty"))
            } else {
                posts.forEach { rows.add(CommunityMultipleTypeModel("choice").apply { post = it }) }
            }
            return rows
        }
    }
}
