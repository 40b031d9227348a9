package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * A gift code bought with beans; goodsContent is the code.
 */
class BmdGiftCdkEntity : Serializable {
    var goodsContent: String? = null
}
