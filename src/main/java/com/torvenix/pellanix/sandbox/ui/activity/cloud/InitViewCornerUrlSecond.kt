package com.torvenix.pellanix.sandbox.ui.activity.cloud

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/** Maps a corner mark entity to its image URL. */
internal class InitViewCornerUrlSecond :
    Function1<AppCornerMarkEntity, CharSequence> {
    override fun invoke(corner: AppCornerMarkEntity): CharSequence {
        return corner.cornerMarkUrl
    }

    companion object {
        @JvmField
        val INSTANCE = InitViewCornerUrlSecond()
    }
}
