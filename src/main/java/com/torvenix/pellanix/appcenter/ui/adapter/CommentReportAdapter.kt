/*
 * Shows report comment images in a load-more list and opens a popup image viewer when an image is
 * tapped. imageUrls is refilled from the adapter's current data on every click. Because of this,
 * the bound position used as the start index also matches rows added after construction.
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
class CommentReportAdapter(
    data: MutableList<CommentFileListInfo>?
    ) : BaseQuickAdapter<CommentFileListInfo, BaseViewHolder>(
    R.layout.item_comment_report, data
), LoadMoreModule {

    /**
     * URLs of the adapter data, rebuilt from the current data each time the viewer opens.
     */
    private val imageUrls: ArrayList<String> = ArrayList<String>()


    /**
     * This early fill is replaced on the first click, since onImageClick rebuilds the list.
     */
    init {
        if (!data.isNullOrEmpty()){
            for (index in data.indices){
                imageUrls.add(data[index].url.orEmpty())
            }
        }
    }

    /**
     * The viewer opens at the bound position within imageUrls, which is first rebuilt from the
     * current adapter data.
     */
    private fun onImageClick(holder: BaseViewHolder, view: View) {
        // Clearing first keeps old entries out: after a click with 3 rows, a later click with 5
        // rows gives 5 urls, not 8.
        imageUrls.clear()
        data.mapTo(imageUrls) { it.url.orEmpty() }
        val imageView = ImageView(context)
        // A new ImageView is passed as the source view, and the callback points the popup back at
        // that same view.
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
        helper.getViewOrNull<ImageView>(R.id.id_comment_img)?.setOnClickListener {
            onImageClick(helper,it)
        }
    }
}
