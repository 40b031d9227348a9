/*
 * Supplies the generic type List<GameShortTagEntity> to Gson when reading the stored recent-tag
 * history.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortTagEntity

class RecentTagListTypeToken : TypeToken<List<GameShortTagEntity>>()
