package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.util.AttributeSet

/** The large game picture of the home cards: a [BmRoundCardImageView] (icon, rounded card, corner mark). */
class BmRoundCardBigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BmRoundCardImageView(context, attrs, defStyleAttr)
