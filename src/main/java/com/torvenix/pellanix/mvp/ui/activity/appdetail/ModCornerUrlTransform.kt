package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import kotlin.jvm.functions.Function1

/**
 * Maps a corner mark entity to its cornerMarkUrl, the same as CornerUrlTransform, in the form
 * joinToString takes as a transform.
 */
private object ModCornerUrlTransform : Function1<AppCornerMarkEntity, CharSequence> {
    override fun invoke(it: AppCornerMarkEntity): CharSequence {
        return it.cornerMarkUrl
    }
}
