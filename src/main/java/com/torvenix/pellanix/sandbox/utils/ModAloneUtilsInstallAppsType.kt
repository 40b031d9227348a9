/*
 * Gson type token for a nullable list of nullable ModAppInfo entries.
 */
package com.torvenix.pellanix.sandbox.utils

import com.google.gson.reflect.TypeToken
import com.fennonor.ipc.ModAppInfo

internal class ModAloneUtilsInstallAppsType : TypeToken<List<ModAppInfo?>?>() {
}
