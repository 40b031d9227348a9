package com.torvenix.pellanix.basecommons.utils

/**
 * The handler that decides the red points of the user centre, kept in
 * CommonConstants.redPointHandle; nothing in the build registers or asks one yet.
 */
interface RedPointHandle
