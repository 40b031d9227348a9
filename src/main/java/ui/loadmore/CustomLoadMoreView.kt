/*
 * Supplies the load-more footer views: the footer is inflated from the custom_load_more layout,
 * and each of the four state getters returns its matching child of that holder's item view by id,
 * so the layout must contain all four ids.
 */
package ui.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R

class CustomLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // The view is inflated without attaching it, since the list attaches item views to the
        // parent itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.custom_load_more, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_fail_view)
    }

}
