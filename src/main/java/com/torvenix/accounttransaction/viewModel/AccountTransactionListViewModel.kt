/*
 * Backs a paged list of account listings whose filters are held in fields: the game id, the sale
 * or clinch type and the sort code, which loadRequest turns into request parameters. Each UI
 * handler changes one filter, updates the bound labels and then calls refresh() so the list
 * reloads. Sorting runs both ways: applySortType turns a code into labels, a colour and a
 * key/order pair, and onSortClicked turns that pair back into a code for sortLiveData.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import kotlinx.coroutines.flow.Flow
import popup.ListPopupUtils

class AccountTransactionListViewModel : BasePageLoadViewModel<AtHomeBean>() {

    /**
     * Zero means no game filter, and loadRequest then leaves out the gameId parameter.
     */
    var gameId = 0 //游戏id, 搜索筛选
    /**
     * Index into strChoices of the current side type, compared against the popup's pick so that
     * choosing the same entry again does not reload.
     */
    private var choiceSelect = 0
    /**
     * Codes 1 to 4 are sent to the server unchanged as sortType.
     */
    private var sortType: Int = 1
     var type = "sale"
     private var valuesSort: String = ""
     /**
      * Together with valuesSort this is read only by onSortClicked to recover the sort code; an
      * empty pair stands for the default sort.
      */
     private var keySort: String = ""  //排序字段

    private val res: Resources = context.resources
    private val repo = AccountTransactionRepo.getInstance()

    private val RECOMMEND_ORDER = "tgus.recommendCount" //推荐顺序
    private val PRICE_ORDER = "price" // 按价格排序

    // 类型：（ desc（降序），asc（升序））
    private val DESC = "desc" //按降序排列
    private val ASC = "asc" //按升序排列
    /**
     * The popup's indices 0 and 1 are mapped to "sale" and "clinch", so the order of this array
     * must match.
     */
    private var strChoices: Array<String> = res.getStringArray(R.array.str_choice)

    //侧边类型
    val tvType = ObservableField<String>(res.getString(R.string.new_sell))

    //排序类型
    val tvSort = ObservableField(res.getString(R.string.sort_default))
    val tvSortColor = ObservableField<Int>(ContextCompat.getColor(context, R.color.color_909090))

    //排序
    val sortLiveData = MutableLiveData<Int>()

    //游戏筛选是否显示
    val tvChoiceGameVisible = MutableLiveData(false)
    val tvChoiceGame = MutableLiveData(context.getString(R.string.game_choice))

    /**
     * Restores the placeholder label, hides the game chip and clears gameId, so the reload covers
     * all games again.
     */
    fun clearGameChoice(view: View) {
        tvChoiceGame.value = context.getString(R.string.game_choice)
        tvChoiceGameVisible.value = false
        gameId = 0
        // 刷新
        refresh()
    }

    fun showChoiceDialog(view: View) {
        // 侧边类型
        ListPopupUtils.showListPopup(view, view.context, strChoices, choiceSelect) { integer: Int? ->
            if (integer == null || choiceSelect != integer) {
                choiceSelect = integer!!
                tvType.set(strChoices[integer!!])
                if (integer == 0) {
                    TrackUtils.onEvent(view.context, "交易页",
                        "最新出售")
                    type = "sale"
                } else if (integer == 1) {
                    TrackUtils.onEvent(view.context, "交易页",
                        "最新成交")
                    type = "clinch"
                }
                refresh()
            }
        }
    }

    /**
     * For example, page 2, gameId 5 and sortType 3 give pageNum=2, pageSize=10, gameId=5 and
     * sortType=3, with type passed separately to the repository.
     */
    override suspend fun loadRequest(): Flow<MutableList<AtHomeBean>?> {
        val params = PublicParamsUtils.getPublicParams(BaseApplication.getInstance())
        params["pageNum"] = page.toString()
        params["pageSize"] = "10"
        if (gameId != 0) {
            params["gameId"] = gameId.toString()
        }
        //1:默认 2:好评优先 3:价格升序 4:价格降序
        params["sortType"] = sortType.toString()
        return repo.getAccountList(type, params)
    }

    fun openGameSearch(view: View) {
        TrackUtils.onEvent(view.context, "交易页",
            "游戏筛选")
        val intent = Intent(view.context, GameSearchActivity::class.java)
        view.context.startActivity(intent)
    }

    /**
     * For example, 3 sets key "price", order "asc", the ascending-price label and the main colour.
     * Any code other than 2 to 4 shows the default label, but the raw code is still stored and
     * sent.
     */
    fun applySortType(sortType: Int) {
        this.sortType = sortType
        when (sortType) {
            2 -> {
                keySort = RECOMMEND_ORDER
                valuesSort = DESC
                tvSort.set(res.getString(R.string.sort_praise_first))
                tvSortColor.set(ContextCompat.getColor(context, R.color.main_color))
            }
            3 -> {
                keySort = PRICE_ORDER
                valuesSort = ASC
                tvSort.set(res.getString(R.string.sort_price_asc))
                tvSortColor.set(ContextCompat.getColor(context, R.color.main_color))
            }
            4 -> {
                keySort = PRICE_ORDER
                valuesSort = DESC
                tvSort.set(res.getString(R.string.sort_price_desc))
                tvSortColor.set(ContextCompat.getColor(context, R.color.main_color))
            }
            else -> {
                keySort = ""
                valuesSort = ""
                tvSort.set(res.getString(R.string.sort_default))
                tvSortColor.set(ContextCompat.getColor(context, R.color.color_909090))
            }
        }
        refresh()
    }

    fun onSortClicked(view: View) {
        TrackUtils.onEvent(view.context, "交易页",
            "排序")
        // Reverses applySortType: the recommend key gives 2, the price key gives 3 with "asc" and
        // 4 otherwise, and an empty key keeps 1.
        var sort = 1
        when {
            RECOMMEND_ORDER == keySort -> {
                sort = 2
            }
            PRICE_ORDER == keySort -> {
                sort = if (ASC == valuesSort) {
                    3
                } else {
                    4
                }
            }
        }
        sortLiveData.value = sort
    }


}
