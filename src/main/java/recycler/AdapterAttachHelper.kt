package recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Lets the rows of one view type of an adapter (a group header, say) take the whole width of a
 * grid or staggered grid; the other rows keep the span sizes the layout manager gave them.
 */
object AdapterAttachHelper {

    @JvmStatic
    fun onAttachedToRecyclerView(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, fullSpanType: Int) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val previous = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (position in 0 until adapter.itemCount && adapter.getItemViewType(position) == fullSpanType) {
                    manager.spanCount
                } else {
                    previous?.getSpanSize(position) ?: 1
                }
        }
    }

    @JvmStatic
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<*>, fullSpanType: Int) {
        val params = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (holder.itemViewType == fullSpanType) {
            params.isFullSpan = true
        }
    }
}
