package com.torvenix.pellanix.mvp.ui.activity

import com.google.gson.reflect.TypeToken

/**
 * showActivity 里 Gson 解析 Int 列表时使用的 TypeToken。
 */
class IntListTypeToken : TypeToken<List<Int>>()
