package com.pellanix.basecommonlib.entity;

/**
 * Posted on the event bus after the user's profile has changed, so the screens that show it reload.
 */
public class UpdateInfo {
}
