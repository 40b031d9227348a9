/*
 * A view model that runs repository flows in its scope and puts each emitted value into LiveData
 * for the screen to observe. The two claim calls write to flag, and their errors go to errorMsg.
 * The two voucher list loads write to gameVouchers, and their errors go to errorLiveData. The app
 * info load writes to appInfo. The visit report drops both its results and its errors. Collection
 * stops when the view model is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.task

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.data.cashflow.GameVouchersBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class VoucherAcquisitionVM : BaseViewModel() {
    /**
     * Built on first use and shared by every request method.
     */
    private val repo by lazy { AppRepo() }
    val gameVouchers = MutableLiveData<GameVouchersBean?>()
    /**
     * Both receiveVouchers and receiveWhole post here, so an observer cannot tell which call
     * produced a value.
     */
    val flag = MutableLiveData<Boolean>()
    val oneKeyCollectionLivData = MutableLiveData<Unit>()
    val appInfo = MutableLiveData<AppInfoEntity?>()
    val errorLiveData: MutableLiveData<String?> = MutableLiveData()//接口报错信息
    val errorMsg = MutableLiveData<String?>()//接口报错信息

    /**
     *领取游戏券
     */
    fun receiveVouchers(
        map: Map<String, Any>
    ) {
        viewModelScope.launch {
            // catch handles only failures from the upstream flow, and a null message is posted as
            // null.
            repo.receiveVouchers(map).catch {
                errorMsg.value = it.message
            }.collect {
                flag.value = it
            }
        }
    }

    fun receiveWhole(
        map: Map<String, Any>
    ) {
        viewModelScope.launch {
            repo.receiveWhole(map).catch {
                errorMsg.value = it.message
            }.collect {
                flag.value = it
            }
        }
    }

    /**
     * 领券详情
     */
    fun exclusiveList(
        map: Map<String, Any>
    ) {
        viewModelScope.launch {
            repo.exclusiveList(map).catch {
                errorLiveData.value = it.message
            }.collect {
                gameVouchers.value = it
            }
        }
    }

    /**
     * 领券详情未登入
     */
    fun exclusiveListNotLogin(
        map: Map<String, Any>
    ) {
        viewModelScope.launch {
            repo.exclusiveListNotLogin(map).catch {
                errorLiveData.value = it.message
            }.collect {
                gameVouchers.value = it
            }
        }
    }

    /**
     * 批量访问上报
     */
    fun batchVisitReport(
        map: Map<String, Any>
    ) {
        viewModelScope.launch {
            // Nothing is kept from this flow, so the caller gets no result and no error.
            repo.batchVisitReport(map).catch {

            }.collect {

            }
        }
    }


    /**
     * 获取应用详情的游戏数据
     */
    fun getByIdAppInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getByIdAppInfo(map).catch {

            }.collect {
                appInfo.value = it
            }
        }
    }

    /**
     * 触发一键领取事件
     */
    fun triggerOneKeyCollection(view: View) {
        // Each call posts Unit again, and LiveData notifies observers on every set, even when the
        // value is the same.
        oneKeyCollectionLivData.value = Unit
    }

}
