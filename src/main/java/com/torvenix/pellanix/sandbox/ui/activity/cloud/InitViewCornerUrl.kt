package com.torvenix.pellanix.sandbox.ui.activity.cloud

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/** Maps a corner mark entity to its image URL. */
internal class InitViewCornerUrl : Function1<AppCornerMarkEntity, CharSequence> {
    override fun invoke(corner: AppCornerMarkEntity): CharSequence {
        return corner.cornerMarkUrl
    }

    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    companion object {
        @JvmField
        val INSTANCE = InitViewCornerUrl()
    }
}
