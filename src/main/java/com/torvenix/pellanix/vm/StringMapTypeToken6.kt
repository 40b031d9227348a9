/*
 * The generic argument survives erasure through subclassing, so Gson gets the full map type.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken6 : TypeToken<Map<String?, String?>?>() {
}
