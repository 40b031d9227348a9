package com.torvenix.pellanix.basecommons.weight.sticky

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid whose group headers (view type [headViewType]) span the
 * whole row: the cells after each header count their columns from that header. [spacingDp] is the
 * gap in dp; [includeEdge] also puts it at the left and right edges and above the first row.
 */
class GridItemDecoration(
    private val headViewType: Int,
    private val spanCount: Int,
    private val spacingDp: Float,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) == headViewType) return
        var groupStart = position
        while (groupStart > 0 && adapter.getItemViewType(groupStart - 1) != headViewType) groupStart--
        val index = position - groupStart
        val column = index % spanCount
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, view.resources.displayMetrics).toInt()
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (index < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (index >= spanCount) outRect.top = spacing
        }
    }
}
