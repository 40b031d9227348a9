package com.torvenix.pellanix.usercenter.bean

/** One row of the privilege comparison table (SmallRecyclingAdapter). */
class TableView {
    var column1: String? = null
    var column2: String? = null
}
