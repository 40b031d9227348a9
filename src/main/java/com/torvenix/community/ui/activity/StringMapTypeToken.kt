package com.torvenix.community.ui.activity

import com.google.gson.reflect.TypeToken

/**
 * 字符串映射类型令牌，用于Gson解析JSON为Map
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()
