/*
 * Passes each emitted entity, which may be null, unchanged to the entity handler, which picks the
 * result sent to the listener.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.fennonor.aidl.IResultListener

/**
 * FloatCommonStart Kt 层方法：收集云存档支持信息
 */
internal suspend fun FloatCommonStart.floatCommonStartHttpSupportCloudCollector(entity: ModStartEntity?, floatResultListener: IResultListener, appId: String, packageName: String) {
    floatCommonStartHttpSupportCloudEntity(entity, floatResultListener, appId, packageName)
}
