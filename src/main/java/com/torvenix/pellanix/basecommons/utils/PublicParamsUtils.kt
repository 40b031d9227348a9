package com.torvenix.pellanix.basecommons.utils

import android.content.Context

/**
 * The signed public request parameters (see PublicParams.buildLoginParams) as the forum and
 * community code asks for them: a string map it adds its own keys to.
 */
object PublicParamsUtils {

    fun getPublicParams(context: Context?): HashMap<String, String> = HashMap(PublicParams.buildLoginParams(context))

    fun getPublicParamsString(context: Context?): MutableMap<String, String> = getPublicParams(context)
}
