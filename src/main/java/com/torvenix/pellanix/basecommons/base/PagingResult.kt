/*
 * Carries one paging outcome: type holds one of the six companion codes, data the emitted list,
 * and msg an API error message.
 */
package com.torvenix.pellanix.basecommons.base

data class PagingResult<T>(var type: Int, val data: List<T>? = null, var msg: String? = null) {
    companion object {
        const val FIRST_PAGE_SUCCESS = 0
        const val FIRST_PAGE_ERROR = 1
        const val LOAD_MORE_SUCCESS = 2
        const val LOAD_MORE_ERROR = 3
        const val LOAD_MORE_EMPTY = 4
        const val FIRST_PAGE_EMPTY = 5
    }
}
