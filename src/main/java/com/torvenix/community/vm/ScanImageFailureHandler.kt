/*
 * On scan failure, returns the ossBean to the callback without setting isYellow.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.CommunityOSSBean

fun handleScanImageFailure(
    callBack: ((CommunityOSSBean) -> Unit)?,
    ossBean: CommunityOSSBean
) {
    callBack?.invoke(ossBean)
}
