/*
 * Maps a characteristic to its name, or to an empty string when the name is null.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity

internal object CharacteristicNameFunction : Function1<GameCharacteristicEntity, CharSequence> {
    override fun invoke(info: GameCharacteristicEntity): CharSequence {
        return info.name ?: ""
    }
}
