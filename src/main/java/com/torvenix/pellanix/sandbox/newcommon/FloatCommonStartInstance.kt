/*
 * Makes a new FloatCommonStart on every call, so callers never share one.
 */
package com.torvenix.pellanix.sandbox.newcommon

internal val FloatCommonStartInstance: () -> FloatCommonStart = { FloatCommonStart() }
