/*
 * Captures Map<String?, String?> for Gson, so null values are allowed as well as null keys.
 */
package com.torvenix.accounttransaction.viewModel

import com.google.gson.reflect.TypeToken

class StringMapTypeToken:TypeToken<Map<String?,String?>>()
