/*
 * Captures the generic type Map<String?, String> so Gson can deserialize JSON into it at runtime.
 */
package com.torvenix.accounttransaction.viewModel

import com.google.gson.reflect.TypeToken

class BeanMapKeyTypeToken:TypeToken<Map<String?,String>>()
