/*
 * Drives a screen for recycling a child account of a chosen game. The screen sets mGameId,
 * mGameName and mChildUserId, and the layout binds to the text and visibility LiveData held here.
 * Repository calls load the trumpet list, assess the child account's value and submit the recycle
 * application; their results reach the observing screen through assessValueLiveData and
 * recycleResult. setAccountValue turns an assessment into the shown name and amount, and
 * loadRecycleAdvConfig fills the two banners whose targets the jump click handlers use.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.bean.VoucherBean
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TrumpetRecoveryViewModel : AtBaseViewModel() {

    /**
     * 查询所选游戏的小号
     */
   fun selectTrumpet() {
        // The request sends the public params plus the game id and type 2. Only an empty or null
        // list is acted on, so a non-empty result leaves the current selection as it is. Errors
        // are only printed.
        viewModelScope.launch {
            val map = CommonParams.getPublicParams(context)
            map["taurusGameId"] = mGameId
            map["type"] = 2
            repo().getTrumpetList(map)
                .catch { it.printStackTrace() }
                .collect {
                    // 没有可选小号时重置显示
                    if (it.isNullOrEmpty()) {
                        // Passing null resets the display and sets mChildUserId back to -1, so a
                        // later assess or submit sends -1.
                        setAccountValue(null)
                    }
                }
        }
    }
    /**
     * 根据小号估值结果刷新显示
     */
    fun setAccountValue(value: AccountValueBean?) {
        // A non-null assessment marks the account as recoverable and shows its name with the
        // amount formatted by formatFenAsTwoDecimals.
        if (value != null) {
            isRecovery = true
            childNameText.value = value.name
            availableBmbText.value = DataFormatUtils.formatFenAsTwoDecimals(value.amount)
        } else {
            // With no assessment, recovery is off and the fields fall back to the placeholder name
            // and "0".
            isRecovery = false
            mChildUserId = -1
            childNameText.value = "小号1"
            availableBmbText.value = "0"
        }
    }

    /**
     * 选择游戏的文字
     */
    val selectGameIdText = MutableLiveData<String>()

    // 游戏名称显示文本
    val gameNameText = MutableLiveData<String>()

    /**
     * 可获得的八门币文本
     */
    val availableBmbText = MutableLiveData(context.getString(R.string.str_available_bmb_default))

    /**
     * 子角色名称
     */
    val childNameText = MutableLiveData<String>()

    /**
     * 提示语文本
     */
    val message = MutableLiveData<String>()

    // 估值结果
    val assessValueLiveData = MutableLiveData<AccountValueBean?>()
    /**
     * Emits Unit on each submit tap; the observer decides what submitting does.
     */
    val submitLiveData = MutableLiveData<Unit>()

    var mGameId = 0
    /**
     * -1 stands for no child account selected.
     */
    var mChildUserId = -1
    var mGameName = ""
        set(value) {
            // The field is stored first, but gameNameText changes only for a non-empty name, so an
            // empty name leaves the previous text on screen.
            field = value
            if (!TextUtils.isEmpty(field)) {
                // 名称过长时截断显示
                if (field.length > 20) {
                    // Names longer than 20 characters keep their first 19 characters and gain
                    // "...". A 25-character name shows 22 characters; a name of exactly 20 is
                    // shown whole.
                    gameNameText.value = field.substring(0, 19) + "..."
                } else {
                    gameNameText.value = field
                }

            }
        }
    /**
     * Starts true and is switched only by setAccountValue.
     */
    var isRecovery = true

    // 回收申请结果
    val recycleResult = MutableLiveData<List<VoucherBean>?>()

    /**
     * 读取回收页广告配置
     */
    fun loadRecycleAdvConfig() {
        // If the preference is missing or empty, both banners are hidden.
        if (!TextUtils.isEmpty(PreferenceStore.getString("syvimex_account_recycle_adv"))) {
            val messageJson = PreferenceStore.getString("syvimex_account_recycle_adv")
            // Malformed JSON becomes null, and then neither banner's LiveData is changed.
            val messageMaps = try {
                GsonUtils.getGson().fromJson<Map<String, String>>(
                    messageJson,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            messageMaps?.let {

                // Only the exact string "on" shows the first banner; jumpType goes through
                // parseIntOrDefault with a default of 0.
                if ("on" == it["accountRecycleAdvSwitch"]) {
                    jumpPageContainer.value = View.VISIBLE
                    jumpPageContent.value = it["content"]
                    mJumpUrl = it["jumpUrl"]
                    mJumpType = CommonUtils.parseIntOrDefault(it["jumpType"], 0)
                } else {
                    jumpPageContainer.value = View.GONE
                }

                // The close-service banner is decided separately from the first one, from its own
                // switch key.
                val isVisible = "on" == it["closeServiceAdvSwitch"]
                if (isVisible) {
                    closeMakeupJumpPageContainer.value = View.VISIBLE
                    closeMakeupJumpContent.value = it["closeServiceContent"]
                    mCloseServiceJumpUrl = it["closeServiceJumpUrl"]
                    mCloseServiceJumpType = CommonUtils.parseIntOrDefault(it["closeServiceJumpType"], 0)
                } else {
                    closeMakeupJumpPageContainer.value = View.GONE
                }

            }
        } else {
            this.jumpPageContainer.value = View.GONE
            this.closeMakeupJumpPageContainer.value = View.GONE
        }
    }


    /** 提交回收申请*/

    fun applicationForRecycling() {
        // The child id is read when the request starts. A failure posts null, so observers tell
        // failure (null) from success (a list).
        viewModelScope.launch {
            val map = CommonParams.getPublicParams(context)
            map["childUserId"] = mChildUserId
            repo().applyForRecycling(map)
                .catch { recycleResult.value = null }
                .collect {
                    recycleResult.value = it
                }
        }
    }

    /**
     * 评估小号价值
     */
    fun assessValue() {
        // Follows the same pattern as the recycle call: a failure posts null to
        // assessValueLiveData.
        viewModelScope.launch {
            val map = CommonParams.getPublicParams(context)
            map["childUserId"] = mChildUserId
            repo().getAccountValue(map)
                .catch { assessValueLiveData.value = null }
                .collect {
                    assessValueLiveData.value = it
                }
        }
    }
    fun openAddGame(view: View) {
        // 跳转打开想要添加的游戏界面
        ContextCompat.startActivity(view.context, Intent(view.context, AddGameActivity::class.java), null)
    }

    /**
     * Holds View.VISIBLE or View.GONE for the binding.
     */
    val jumpPageContainer = MutableLiveData<Int>()
    val jumpPageContent = MutableLiveData<String>()

    val closeMakeupJumpPageContainer = MutableLiveData<Int>()
    val closeMakeupJumpContent = MutableLiveData<String>()

    var mJumpUrl: String? = null
    var mJumpType = 0
    var mCloseServiceJumpUrl: String? = null
    var mCloseServiceJumpType = 0

    fun onSelectTrumpetClick(view: View) {
        //游戏名称必传
        if (TextUtils.isEmpty(mGameName)) {
            // A game must be chosen first; its id is passed to the next screen as a String extra.
            ToastUtils.show(context,  context.getString(R.string.please_select_game_first))
            return
        }
        // 跳转
        ContextCompat.startActivity(
            view.context,
            Intent(
                view.context,
                SelectTrumpetActivity::class.java
            ).putExtra("gameId", mGameId.toString()),
            null
        )

    }

    fun onSubmitClick(view: View) {
         // Nothing is sent here; the observer of submitLiveData reacts.
         submitLiveData.value = Unit
    }

    fun onContactServiceClick(view: View) {
        // Records the tracking event before opening customer service.
        TrackUtils.onEvent(view.context, "小号回收", "联系客服")
        ChannelJumpUtils.openCustomerService(view.context)
    }

    fun onCloseServiceJumpClick(view: View) {
        // A null or empty URL makes the tap do nothing. The bundle carries the configured jump
        // type with an empty name and title.
        if (!TextUtils.isEmpty(mCloseServiceJumpUrl)) {
            val bundle = Bundle().apply {
                putInt("jumpType", mCloseServiceJumpType)
                putString("name", "")
                putString("title", "")
            }
            PageJumpUtil.jump(view.context, mCloseServiceJumpUrl, bundle)
        }
    }

    fun onJumpClick(view: View) {
        // Works like onCloseServiceJumpClick but uses the first banner's URL and jump type.
        if (!TextUtils.isEmpty(mJumpUrl)) {
            val bundle = Bundle().apply {
                putInt("jumpType", mJumpType)
                putString("name", "")
                putString("title", "")
            }
            PageJumpUtil.jump(view.context, mJumpUrl, bundle)
        }
    }




}
