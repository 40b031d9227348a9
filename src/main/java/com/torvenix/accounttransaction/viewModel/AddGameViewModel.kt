package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.pellanix.basecommons.utils.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 添加游戏：用户玩过的游戏，输入关键字时为名称含关键字的游戏。
 */
class AddGameViewModel : AtBaseViewModel() {

    /** 游戏列表；请求失败时为 null */
    val games = MutableLiveData<List<GameEntity>?>()

    /** 当前搜索的关键字（空为全部） */
    var keyWord: String? = null

    fun loadGames() {
        viewModelScope.launch {
            val map = CommonParams.getPublicParams(context)
            if (!TextUtils.isEmpty(keyWord)) {
                map["keyWord"] = keyWord!!
            }
            repo().getMyGames(map)
                .catch {
                    handlerError(it)
                    games.value = null
                }
                .collect { games.value = it ?: emptyList() }
        }
    }
}
