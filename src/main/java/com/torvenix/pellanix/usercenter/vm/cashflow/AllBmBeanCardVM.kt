/*
 * Backs a paged list of the user's merge cards and the flow that checks and merges selected cards.
 * refresh and loadMore set page and then call loadBmCardList, which sends pageNum, pageSize and
 * flag through MineRepo and reports data, empty states and failures through separate LiveData
 * fields. isLoadMoreFail is shared between the load callbacks and loadMore, so a failed page is
 * requested again rather than skipped. checkMerge joins the selected ids and asks the repository
 * whether they can merge, while mergeCard is a separate call that posts mergeSuccess on a non-null
 * result.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import android.app.Application
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo

import constants.NumberConstants

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class AllBmBeanCardVM : BaseViewModel() {
    val repo: MineRepo by lazy {
        MineRepo()
    }

    val context: Application = BaseApplication.getBaseApplication()

    val loadLiveData = MutableLiveData<List<BmCardBean>>()

    val errorLiveData = MutableLiveData<String>()

    val emptyLiveData = MutableLiveData<Unit>()

    val loadMoreEndLiveData = MutableLiveData<Unit>()

    val loadMoreFailLiveData = MutableLiveData<Unit>()

    val mergeSuccess = MutableLiveData<String>()

    val ids = MutableLiveData<List<String>>()

    val checkMergeCardLiveData = MutableLiveData<CheckMergeCardBean>()

    val noMergeCardLiveData = MutableLiveData<String>()

    var page = 1
    var flag: String? = null
    /**
     * Set on any load failure and cleared on any success; loadMore reads it to decide whether to
     * advance the page.
     */
    private var isLoadMoreFail = false

    //获取用户的合卡券列表
    private fun loadBmCardList() {
        val params = PublicParams.helper.getPublicParams(context).apply {
            this["pageNum"] = page.toString()
            this["pageSize"] = "10"
            this["flag"] = flag.toString()
        }

        viewModelScope.launch {
            repo.getBmCardList(params).catch {
                isLoadMoreFail = true
                // A failed first page only reports the error message, while a failed later page
                // also signals the list footer through loadMoreFailLiveData.
                if (page > 1) loadMoreFailLiveData.postValue(Unit)
                it.message?.let { errorLiveData.postValue(it) }
            }.collect {
                isLoadMoreFail = false
                when (it.isNullOrEmpty()) {
                    true -> {
                        // An empty first page means the user has no cards, while an empty later
                        // page means the list has ended.
                        if (page==1) emptyLiveData.postValue(Unit)
                        else loadMoreEndLiveData.postValue(Unit)

                    }
                    false -> loadLiveData.postValue(it)
                }
            }
        }
    }

    //校验合卡
    fun checkMerge(view: View) {
        // A missing ids value counts as EMPTY_COUNT, so no selection is rejected before any string
        // building.
        if ((ids.value?.size ?: NumberConstants.EMPTY_COUNT) < NumberConstants.MIN_MERGE_COUNT) {
            ToastUtils.show(view.context, "合卡不能小于2张")
            return
        }
        var builder = StringBuilder()
        ids.value?.forEach { item ->
            builder.append(item + ",");
        }
        var cardIds = builder.toString()
        // Drops the trailing comma, so ids ["a","b"] become "a,b," and then "a,b".
        cardIds = cardIds.substring(0, builder.length - 1)
        val params = PublicParams.helper.getPublicParams(view.context).apply {
            this["ids"] = cardIds
        }
        checkMergeCard(params)
    }

    fun showMergeDescription(view: View) {
        val hxDesc = CacheUtils.getString("in_card_description")
        // A cached description takes priority, and the bundled string resource is shown only when
        // the cache is empty.
        if (TextUtils.isEmpty(hxDesc)) {
            BmDialogs.showConfirmDialog(view.context, "合卡说明",
                view.context.getString(R.string.hexagram_description_content),
                "我知道了", null).show()
        } else {
          BmDialogs.showConfirmDialog(view.context, "合卡说明", hxDesc ?: "","我知道了", null).show()
        }

    }

    private fun checkMergeCard(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkMergeCard(params).catch() {
                it.message?.let {
                    errorLiveData.postValue(it)
                }
            }.collect() {
                // A null result is shown as the generic system error instead of being treated as
                // not mergeable.
                if (it == null) {
                    errorLiveData.postValue(context.getString(R.string.ngc_system_error))
                    return@collect
                }

                if (it.mergeable) {
                    checkMergeCardLiveData.postValue(it)
                } else {
                    // When the cards cannot be merged, the server's content text is passed on as
                    // the reason.
                    noMergeCardLiveData.postValue(it.content)
                }

            }
        }

    }

    fun refresh() {
        page = 1
        loadBmCardList()
    }

    fun loadMore() {
        // After a failure the page stays the same, so if page 2 fails, the next loadMore requests
        // page 2 again.
        if (!isLoadMoreFail) page++
        loadBmCardList()
    }

    fun mergeCard(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.mergeCard(params).catch {
                errorLiveData.postValue("系统异常")
            }.collect {
                // A null result posts nothing, so the screen gets neither success nor error.
                if (it != null) {
                    mergeSuccess.postValue("恭喜你合卡获得了礼包码兑换资格")
                }
            }
        }
    }
}
