/*
 * Passing this token's type to Gson yields a map of nullable strings.
 */
package com.torvenix.pellanix.vm

import com.google.gson.reflect.TypeToken

class StringMapTypeToken4 : TypeToken<Map<String?, String?>?>() {
}
