/*
 * Captures the List<String> type so Gson can deserialize generic lists.
 */
package com.torvenix.pellanix.webmodule.utils

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
