/*
 * Subclassing captures Map<String?, String?>, which erasure would otherwise hide from Gson at
 * runtime.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken3 : TypeToken<Map<String?, String?>?>() {
}
