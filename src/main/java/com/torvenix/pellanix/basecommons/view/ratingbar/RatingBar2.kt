package com.torvenix.pellanix.basecommons.view.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The score stars of a comment, for showing only. */
class RatingBar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {

    init {
        setIsIndicator(true)
    }

    var star: Float
        get() = rating
        set(value) {
            rating = value
        }
}
