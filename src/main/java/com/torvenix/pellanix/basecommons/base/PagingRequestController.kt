/*
 * Runs two independent paginated requests in the given coroutine scope: a main list and a cancel
 * list. Each list keeps its own page number and failure flag and publishes a PagingResult to its
 * own LiveData. A load adds the page number and size to the common params, then maps each flow
 * emission or error to a result type. The type depends on whether page 1 was asked for and whether
 * the list is empty. loadMore and loadMoreCancelList move to the next page only after a load that
 * did not fail.
 */
package com.torvenix.pellanix.basecommons.base

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PagingRequestController<T>(private val scope: CoroutineScope, private val pageSize: Int = 10,
                              private val request: suspend (params: MutableMap<String, Any>) -> Flow<List<T>?>?,
                              private val requestCancel: suspend (params: MutableMap<String, Any>) -> Flow<List<T>?>?) {
    /**
     * Both are set with value, which LiveData only allows on the main thread, so the scope must
     * dispatch there.
     */
    val loadResult = MutableLiveData<PagingResult<T>>()
    val cancelListResult = MutableLiveData<PagingResult<T>>()

    /**
     * The page number is 1-based and is read inside the catch and collect lambdas. If it changes
     * while a request is in flight, the result is classed by the new value.
     */
    var pageNum = 1
    private var loadFailed = false

    var cancelListPageNum = 1
    private var cancelListFailed = false

    fun load() {
        scope.launch {
            // The page keys are added after the common params, so they replace any pageNum or
            // pageSize those params already hold.
            val params = PublicParams.commonParams(BaseApplication.getBaseApplication())
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize

            // If request returns null, no flow is collected and no result is posted. Each emission
            // of a non-null flow posts its own result.
            request(params)?.catch {
                it.printStackTrace()
                val resultType: Int
                val result: PagingResult<T>
                // Only a first-page error carries a message, and only when the error is an
                // ApiException; other errors leave msg null.
                if (pageNum == 1) {
                    resultType = PagingResult.FIRST_PAGE_ERROR
                    result = PagingResult(resultType)
                    when (it) {
                        is ApiException -> result.msg = it.errorMsg
                    }
                                            } else {
                                                // This makes the next loadMore request this same
                                                // page again.
                                                loadFailed = true
                                                resultType = PagingResult.LOAD_MORE_ERROR
                                                result = PagingResult(resultType)
                                            }
                                            result.type = resultType
                                            loadResult.value = result
                                        }?.collect { list ->
                val resultType: Int
                // A null list counts as empty here. For example, page 3 emitting an empty list
                // yields LOAD_MORE_EMPTY (4), while page 1 yields FIRST_PAGE_EMPTY (5).
                if (pageNum == 1) {
                    loadFailed = false
                    resultType = if (list.isNullOrEmpty()) {
                        PagingResult.FIRST_PAGE_EMPTY
                    } else {
                        PagingResult.FIRST_PAGE_SUCCESS
                    }
                } else {
                    loadFailed = false
                    resultType = if (list.isNullOrEmpty()) {
                        PagingResult.LOAD_MORE_EMPTY
                    } else {
                        PagingResult.LOAD_MORE_SUCCESS
                    }
                }
                val result = PagingResult(resultType, list)
                loadResult.value = result
            }
        }
    }

    /**
     * Mirrors load() for the cancel list, using requestCancel, cancelListPageNum, cancelListFailed
     * and cancelListResult instead.
     */
    fun loadCancelList() {
        scope.launch {
            val params = PublicParams.commonParams(BaseApplication.getBaseApplication())
            params["pageNum"] = cancelListPageNum
            params["pageSize"] = pageSize

            requestCancel(params)?.catch {
                it.printStackTrace()
                val resultType: Int
                val result: PagingResult<T>
                if (cancelListPageNum == 1) {
                    resultType = PagingResult.FIRST_PAGE_ERROR
                    result = PagingResult(resultType)
                    when (it) {
                        is ApiException -> result.msg = it.errorMsg
                    }
                } else {
                    cancelListFailed = true
                    resultType = PagingResult.LOAD_MORE_ERROR
                    result = PagingResult(resultType)
                }
                result.type = resultType
                cancelListResult.value = result
            }?.collect { list ->
                val resultType: Int
                if (cancelListPageNum == 1) {
                    cancelListFailed = false
                    resultType = if (list.isNullOrEmpty()) {
                        PagingResult.FIRST_PAGE_EMPTY
                    } else {
                        PagingResult.FIRST_PAGE_SUCCESS
                    }
                } else {
                    cancelListFailed = false
                    resultType = if (list.isNullOrEmpty()) {
                        PagingResult.LOAD_MORE_EMPTY
                    } else {
                        PagingResult.LOAD_MORE_SUCCESS
                    }
                }
                val result = PagingResult(resultType, list)
                cancelListResult.value = result
            }
        }
    }

    // A failed page is requested again instead of skipping to the next one
    fun loadMoreCancelList() {
        if (!cancelListFailed) {
            cancelListPageNum++
        }
        loadCancelList()
    }

    fun loadMore() {
        // For example, if page 2 failed, this keeps pageNum at 2 and requests it again. After that
        // succeeds, the next call moves on to 3.
        if (!loadFailed) {
            pageNum++
        }
        load()
    }

    /**
     * Only the page number is reset. loadFailed is cleared once page 1 emits a list.
     */
    fun refresh() {
        pageNum = 1
        load()
    }
}
