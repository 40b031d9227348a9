/*
 * Marker event with no fields, so its type alone carries the signal.
 */
package com.torvenix.pellanix.forum.event;

public class NotifyRestartDownloadEvent {
}
