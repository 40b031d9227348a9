package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates

/**
 * One page of home content: its templates and the page size used to ask for the next page.
 */
class DataHomeContentBean {
    var pageSize: Int = 0
    var templates: MutableList<BmHomeNewTemplates?>? = null
}
