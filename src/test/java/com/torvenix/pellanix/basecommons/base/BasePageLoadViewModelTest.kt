package com.torvenix.pellanix.basecommons.base

import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paging rules: which LiveData each page's outcome reaches, and the retry of a failed page. */
@RunWith(RobolectricTestRunner::class)
class BasePageLoadViewModelTest {

    /** Serves the pages it is given (an exception fails that page) and records the pages asked for. */
    class PagedVM(private val pages: Map<Int, Any?>) : BasePageLoadViewModel<String>() {
        val asked = mutableListOf<Int>()

        override suspend fun loadRequest(): Flow<List<String>?> {
            asked.add(page)
            val answer = pages[page]
            return flow {
                if (answer is Exception) throw answer
                @Suppress("UNCHECKED_CAST")
                emit(answer as List<String>?)
            }
        }
    }

    @Test
    fun firstPageOutcomes() {
        val empty = PagedVM(mapOf(1 to emptyList<String>()))
        empty.refresh()
        assertEquals(true, empty.emptyLiveData.value)
        assertNull(empty.loadLiveData.value)

        val failed = PagedVM(mapOf(1 to ApiException(500, "服务器维护")))
        failed.refresh()
        assertEquals("服务器维护", failed.errorLiveData.value)
    }

    @Test
    fun failedLaterPageIsAskedForAgainAndAnEmptyPageEndsLoading() {
        val vm = PagedVM(mapOf(1 to listOf("a"), 2 to IllegalStateException("timeout")))
        vm.refresh()
        assertEquals(listOf("a"), vm.loadLiveData.value)

        vm.loadMore()
        assertEquals(true, vm.loadMoreFailLiveData.value)
        vm.loadMore()
        assertEquals(listOf(1, 2, 2), vm.asked)

        val ending = PagedVM(mapOf(1 to listOf("a"), 2 to null))
        ending.refresh()
        ending.loadMore()
        assertTrue(ending.loadMoreEndLiveData.value == true)
        assertEquals(listOf("a"), ending.loadLiveData.value)
    }
}
