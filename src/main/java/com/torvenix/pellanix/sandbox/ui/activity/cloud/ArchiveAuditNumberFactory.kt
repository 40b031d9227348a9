/*
 * Each call returns a new empty mutable String list, so callers never share one instance.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

val ArchiveAuditNumberFactory = { mutableListOf<String>() }
