package com.torvenix.pellanix.appcenter.data.bean.homepage

import java.io.Serializable

/**
 * The tabs of a ranking or category page: the first template's data are the tabs.
 */
class BmIndicatorEntity : Serializable {
    var templates: List<Template>? = null

    /** One template: its code and its tabs. */
    class Template : Serializable {
        var code: String? = null
        var data: List<BmIndicatorChildEntity>? = null
    }
}
