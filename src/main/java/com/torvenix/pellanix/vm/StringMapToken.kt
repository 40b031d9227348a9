/*
 * Keeps Map<String, String> past erasure, so Gson can parse a JSON object into it.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<Map<String, String>>()
