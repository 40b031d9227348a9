package com.torvenix.pellanix.data.eventbus;

/**
 * Posted when the gift page's install prompt is confirmed for a game that is not downloading yet.
 */
public class UpdateDownloadEvent {
}
