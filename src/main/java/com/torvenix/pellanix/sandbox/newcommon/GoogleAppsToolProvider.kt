/*
 * Singleton factory that returns a new GoogleAppsTool on each call.
 */
package com.torvenix.pellanix.sandbox.newcommon

object GoogleAppsToolProvider : () -> GoogleAppsTool{
    override fun invoke() = GoogleAppsTool()
}
