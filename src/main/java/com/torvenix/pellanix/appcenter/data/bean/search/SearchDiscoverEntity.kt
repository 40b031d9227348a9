package com.torvenix.pellanix.appcenter.data.bean.search

import java.io.Serializable

class SearchDiscoverEntity : Serializable {
    var keyword: String? = null
    var jumpUrl: String? = null
}
