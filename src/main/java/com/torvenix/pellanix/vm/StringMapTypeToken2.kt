/*
 * Gson reads this subclass's generic supertype to parse JSON into string maps.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String?, String?>?>() {
}
