package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

/**
 * A page of the gift codes the user received (gift-bag/user-cdk-list), one entry a game.
 */
class ReceivedGiftCdkInfo : Serializable {
    var content: MutableList<CollectionRecordsInfo>? = null
}
