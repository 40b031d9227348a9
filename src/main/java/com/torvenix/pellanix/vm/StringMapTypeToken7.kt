/*
 * Gson can read this subclass's type to decode JSON objects into nullable string maps.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken7 : TypeToken<Map<String?, String?>?>() {
}
