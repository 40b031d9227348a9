/*
 * An empty final class with no fields or methods, so only its type carries meaning.
 */
package com.torvenix.pellanix.usercenter.event;


public final class HeKaSuccessEvent {
}
