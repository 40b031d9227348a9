/*
 * Holds the four detail page arguments and writes them into whatever Bundle it is invoked with,
 * under fixed string keys.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity

/**
 * App详情页面初始化设置类
 */
class GameArgsInitializer(
    private val gameInfo: GameInfoEntity?,
    private val h5GameFlag: String,
    private val newGame: Boolean,
    private val isShareApp: Boolean
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // gameInfo may be null and is then stored as null; putSerializable only compiles if
        // GameInfoEntity is Serializable.
        bundle.putSerializable("gameInfo", gameInfo)
        bundle.putString("h5GameFlag", h5GameFlag)
        bundle.putBoolean("newGame", newGame)
        bundle.putBoolean("isShareApp", isShareApp)
    }
}
