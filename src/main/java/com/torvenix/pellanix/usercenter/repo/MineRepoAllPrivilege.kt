package com.torvenix.pellanix.usercenter.repo

import app.api3.VipPrivilegeApi
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's VIP value and the levels' thresholds (VipCenterVM.updateVipValue/updateVipUpgrade). */
fun MineRepo.getAllPrivilege(params: Map<String, String>): Flow<VipPricilegeBean?> = flow {
    emit(TaurusDomainRetrofit.getInstance().getApiService(VipPrivilegeApi::class.java).getAllPrivilege(params).data())
}
