/*
 * Subclassing TypeToken keeps List<String> at runtime, which erasure would otherwise lose for
 * Gson.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
