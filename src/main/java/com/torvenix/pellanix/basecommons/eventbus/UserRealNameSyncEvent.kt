/*
 * Field-less message class; an instance carries only its own type.
 */
package com.torvenix.pellanix.basecommons.eventbus

class UserRealNameSyncEvent
