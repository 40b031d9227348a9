/*
 * Supplies image cells to a NineGridView for a list of items: the grid asks for the count,
 * inflates cell layouts here, and binds each cell through the caller's onBindView callback. A lone
 * item gets a single-view layout chosen from its stored image size. When items exceed the shown
 * cells, an extra cell shows a "+N" label. A click on a cell calls onItemViewClick, then rebuilds
 * urls from AssImageInfo thumbnails and passes them with the position to a_2.a.
 */
package me.simple.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.flyjingfish.openimageglidelib.a_2
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo
import com.torvenix.community.R
import kotlin.math.abs

open class ImageAdapter<T>(private val items: List<T>?, private val onBindView: ((ImageView, T, Int) -> Unit)?) :
    NineGridView.Adapter() {

    /**
     * Shared scratch list, cleared and refilled on each click.
     */
    val urls = arrayListOf<String>()

    var onItemViewClick: ((T, Int) -> Unit)? = null
    var onExtraViewClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.ngv_community_item_image, parent, false)
    }

    override fun onBindItemView(itemView: View, viewType: Int, position: Int) {
        items?.takeIf { it.isNotEmpty() }?.let {
            // A null item is left unbound, with no click listener and no onBindView call.
            val item = it[position] ?: return
            itemView.setOnClickListener {
                onItemViewClick?.invoke(item, position)
                onClickItem(it.context, position)
            }
            // The cast requires the inflated item layout's root to be an ImageView.
            onBindView?.invoke(itemView as ImageView, item, position)
        }
    }

    override fun onCreateExtraView(parent: ViewGroup, viewType: Int): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.ngv_community_item_extra, parent, false)
    }

    override fun onBindExtraView(extraView: View, viewType: Int, shownCount: Int) {
        items?.takeIf { it.isNotEmpty() }?.apply {
            // N is the count of items not shown, e.g. 12 items with 9 shown gives "+3".
            extraView.findViewById<TextView>(R.id.tvExtra).text = "+%s".format(size - shownCount)
        }
    }

    override fun onCreateSingleView(parent: ViewGroup, viewType: Int): View? {
        // Only a list holding exactly one AssImageInfo is sized by its dimensions; anything else
        // uses the default single layout.
        if (items.isNullOrEmpty() || items.size != 1 || items[0] !is AssImageInfo) {
            return LayoutInflater.from(parent.context).inflate(R.layout.ngv_community_item_single, parent, false)
        }
        val assImageInfo = items[0] as AssImageInfo
        Log.i("Jordan.Vale", "imageViewWidth = ${assImageInfo.imageViewWidth}  imageViewHeight = ${assImageInfo.imageViewHeight}")
        // Both sides must be known and differ by over 100, e.g. 800x600 gives the horizontal
        // layout, while 650x600 falls back to the default.
        if(assImageInfo.imageViewWidth != 0 && assImageInfo.imageViewHeight != 0 && abs(assImageInfo.imageViewWidth - assImageInfo.imageViewHeight) > 100) {
            return if (assImageInfo.imageViewWidth > assImageInfo.imageViewHeight) {
                //横图
                LayoutInflater.from(parent.context).inflate(R.layout.ngv_community_item_single_h, parent, false)
            } else {
                //竖图
                LayoutInflater.from(parent.context).inflate(R.layout.ngv_community_item_single_v, parent, false);
            }
        }else{
            return LayoutInflater.from(parent.context).inflate(R.layout.ngv_community_item_single, parent, false);
        }

    }

    override fun onBindSingleView(singleView: View, viewType: Int, position: Int) {
        items?.takeIf { it.isNotEmpty() }?.let {
            // Same null handling as onBindItemView.
            val item = it[position] ?: return
            singleView.setOnClickListener {
                onItemViewClick?.invoke(item, position)
                onClickItem(it.context, position)
            }
            onBindView?.invoke(singleView as ImageView, item, position)
        }
    }

    private fun onClickItem(context: Context, position: Int) {
        urls.clear()
        // map is used only for its side effect; items of other types add no URL.
        items?.takeIf { it.isNotEmpty() }?.map {
            if (it is AssImageInfo) {
                urls.add(it.thumbnailUrl)
            }
        }
        a_2.a.a(context, a_2.a.c(urls), position)
    }
}
