package com.torvenix.pellanix.basecommons.utils

import android.content.res.Resources

/** dp to px on the screen's density. */
fun intToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
