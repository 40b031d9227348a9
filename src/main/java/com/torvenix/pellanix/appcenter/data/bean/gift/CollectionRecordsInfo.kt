package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.basecommons.bean.AppEntity
import java.io.Serializable

/** One game's received gift codes; [isShowExpand] is the list's own state: revoked codes shown. */
class CollectionRecordsInfo : Serializable {
    var appInfo: AppEntity? = null
    var userGiftBags: MutableList<UserGiftBagInfo>? = null
    var isShowExpand: Boolean = false
}
