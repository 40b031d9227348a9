package com.torvenix.pellanix.appcenter.data.bean.search.screen

import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import java.io.Serializable

/**
 * The filters of the game library: feature properties, game tags and package size ranges.
 */
class FilterCriteriaCollectionEntity : Serializable {
    var featureProperties: List<GameCharacteristicEntity>? = null
    var gameTags: MutableList<GameClassifyEntity>? = null
    var filterSizes: List<GameSizeEntity>? = null
}
