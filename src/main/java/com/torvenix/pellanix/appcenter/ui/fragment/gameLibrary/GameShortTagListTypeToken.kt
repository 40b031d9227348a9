/*
 * Gives Gson the full generic type List<GameShortTagEntity>, which a plain class literal loses to
 * erasure.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortTagEntity

class GameShortTagListTypeToken : TypeToken<List<GameShortTagEntity>>()
