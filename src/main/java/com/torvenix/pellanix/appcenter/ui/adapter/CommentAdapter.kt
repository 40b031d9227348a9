/*
 * Shows comment images in a quick adapter list with load-more support, and opens a popup image
 * viewer when an image is tapped. The constructor fills imageUrls from the initial data. Each
 * bound row's click passes its adapter position as the start index into that list, so the list
 * order must match the row order.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.lxj.xpopup.core.ImageViewerPopupView
import com.chad.library.adapter.base.module.LoadMoreModule
class CommentAdapter(
    data: MutableList<CommentFileListInfo>?
    ) : BaseQuickAdapter<CommentFileListInfo, BaseViewHolder>(
    R.layout.item_comment_img, data
), LoadMoreModule {

    private val imageUrls: ArrayList<String> = ArrayList<String>()

    /**
     * Null urls become empty strings so that each index still lines up with its row. This list is
     * filled only here, from the constructor data.
     */
    init {
        if (!data.isNullOrEmpty()){
            for (index in data.indices){
                imageUrls.add(data[index].url.orEmpty())
            }
        }
    }

    private fun onImageClick(holder: BaseViewHolder, view: View) {
        val imageView = ImageView(context)
        val dialog = BmDialogs.showImageViewer(
            context,
            imageView,
            holder.bindingAdapterPosition,
            imageUrls,
            { imageViewerPopupView: ImageViewerPopupView, _: Int? -> imageViewerPopupView.updateSrcView(imageView) },
            XppImageLoader()
        )
        dialog.show()
    }
    override fun convert(helper: BaseViewHolder, item: CommentFileListInfo) {

        ImageLoader.loadImage(context, item.url, helper.getViewOrNull(R.id.id_comment_img), 4, R.color.color_f4f4f4)

        // setOnClickListener replaces any earlier listener, so a recycled holder keeps a single
        // click handler.
        helper.getViewOrNull<ImageView>(R.id.id_comment_img)?.setOnClickListener {
           onImageClick(helper,it)
        }
    }
}
