package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.AppAdvGameExposureBean

/**
 * 曝光上报参数 GSON 解析,反射获取集合的数据类型
 */
class AdvGameExposureListType : TypeToken<List<AppAdvGameExposureBean?>?>()
