/*
 * Declares a class with no body, constructor parameters or supertypes.
 */
package com.torvenix.pellanix.basecommons.adv

class MGVideoAdImp
