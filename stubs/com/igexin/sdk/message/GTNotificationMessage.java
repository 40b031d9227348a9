package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's notification message, which no registry serves; the app reads none of it. */
public class GTNotificationMessage {
}
