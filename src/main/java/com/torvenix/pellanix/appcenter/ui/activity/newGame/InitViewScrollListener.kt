/*
 * Fades a header in as a RecyclerView scrolls, estimating the scroll distance from the first
 * visible row alone. Each onScrolled call picks one of three header states on the activity's
 * binding, and nothing changes while that binding is null.
 */
package com.torvenix.pellanix.appcenter.ui.activity.newGame

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R

class InitViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: NewGameStartingActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(first)
        val currentId = first
        // With no visible row (position -1), both fallbacks are 0, so the offset is 0 and the top
        // state applies.
        val itemHeight = firstView?.height ?: 0
        val itemTop = firstView?.top ?: 0
        // Approximate scroll offset derived from the first visible item
        val currentTop = currentId * itemHeight - itemTop
        // Example: position 3, 200 px rows and a top at -50 give 3*200+50 = 650.
        activity.binding?.let {
            if (currentTop <= 0) {
                it.q.setBackgroundColor(
                    Color.argb(
                        0, 255, 255, 255
                    )
                )
                it.s.setTextColor(
                    Color.argb(
                        255, 255, 255, 255
                    )
                )
                it.n.setBackgroundResource(R.drawable.ic_back)
                it.s.text = ""
            } else if (currentTop <= NewGameStartingActivity.titleThreshold(activity)) {
                // A threshold of 400 and an offset of 100 give alpha 255*0.25 = 63.75, truncated
                // to 63 for both q and s.
                val scale = 255 * (currentTop.toFloat() / NewGameStartingActivity.titleThreshold(activity))
                it.q.setBackgroundColor(Color.argb(scale.toInt(), 255, 255, 255))
                it.s.setTextColor(Color.argb(scale.toInt(), 0, 0, 0))
                it.n.setBackgroundResource(R.drawable.back_black_shadow)
                it.s.text = activity.getString(R.string.new_game_start)
            } else {
                it.q.setBackgroundColor(Color.argb(255, 255, 255, 255))
                it.s.setTextColor(Color.argb(255, 0, 0, 0))
                it.n.setBackgroundResource(R.drawable.back_black_shadow)
                it.s.text = activity.getString(R.string.new_game_start)
            }
        }
    }
}
