/*
 * Exposes an entity's cornerMarkUrl field as a function value and returns it unchanged as a
 * CharSequence.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * 把 AppCornerMarkEntity 映射成角标图片 URL。
 */
internal object CornerMarkUrlMapper : (AppCornerMarkEntity) -> CharSequence {
    override fun invoke(corner: AppCornerMarkEntity): CharSequence = corner.cornerMarkUrl
}
