/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.torvenix.pellanix.basecommons.eventbus.app;

public final class ModEvent {
}
