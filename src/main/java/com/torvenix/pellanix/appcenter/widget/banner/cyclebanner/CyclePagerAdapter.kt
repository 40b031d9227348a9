package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * The pages of the home image banner: one image per entry (imgUrl). With more than one entry the
 * pages repeat, so CycleViewPager can go on turning; a tap reports the entry's index in [list].
 */
class CyclePagerAdapter(private val context: Context, private val list: List<BmHomeAppInfoEntity>?) : PagerAdapter() {

    private var listener: OnBannerListener? = null

    fun setOnBannerListener(listener: OnBannerListener?) {
        this.listener = listener
    }

    /** The number of entries (the pages repeat them). */
    fun getRealCount(): Int = list?.size ?: 0

    override fun getCount(): Int = if (getRealCount() > 1) getRealCount() * CYCLES else getRealCount()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = position % getRealCount()
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener { listener?.onBannerClick(index) }
        }
        ImageLoader.loadImage(context, list?.get(index)?.imgUrl, image, 8)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        /** How many times the entries repeat; the pager starts in the middle. */
        const val CYCLES = 200
    }
}
