/*
 * Gson type token describing a nullable list of ModMessage values.
 */
package com.torvenix.pellanix.sandbox.utils

import com.google.gson.reflect.TypeToken
import com.fennonor.ipc.ModMessage

internal class ModAloneUtilsInstallApkInfoType : TypeToken<List<ModMessage>?>() {
}
