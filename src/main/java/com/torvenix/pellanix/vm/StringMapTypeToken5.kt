/*
 * Gson uses the generic supertype recorded here to build nullable String maps.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken5 : TypeToken<Map<String?, String?>?>() {
}
