/*
 * Subclassing TypeToken keeps the nullable String-to-String map type available to Gson at runtime.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>() {
}
