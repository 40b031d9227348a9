/*
 * Maps each AppCornerMarkEntity to its cornerMarkUrl, for use wherever a function from that entity
 * to CharSequence is expected.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

internal object AppCornerUrlTransform : (AppCornerMarkEntity) -> CharSequence {
    override fun invoke(corner: AppCornerMarkEntity): CharSequence {
        return corner.cornerMarkUrl
    }
}
