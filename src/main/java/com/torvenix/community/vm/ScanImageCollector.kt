/*
 * Receives an image scan result and always hands the same ossBean to the callback, marking it
 * isYellow only when the result's suggestion is "block".
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.CommunityOSSBean
import com.torvenix.community.bean.ScanImageBean
import kotlinx.coroutines.flow.FlowCollector

class ScanImageCollector<T>(
    private val ossBean: CommunityOSSBean,
    private val callBack: ((CommunityOSSBean) -> Unit)?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as ScanImageBean?).handleScanResult(ossBean, callBack)
    }

    private fun ScanImageBean?.handleScanResult(
        ossBean: CommunityOSSBean,
        callBack: ((CommunityOSSBean) -> Unit)?
    ) {
        when {
            // 图片鉴定为黄色
            this != null && "block" == suggestion -> {
                // The flag is only set here, never cleared, so a bean already marked stays marked.
                ossBean.isYellow = true
                callBack?.invoke(ossBean)
            }

            else -> {
                callBack?.invoke(ossBean)
            }
        }
    }
}
