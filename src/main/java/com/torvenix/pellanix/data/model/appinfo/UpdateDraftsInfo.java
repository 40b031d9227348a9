package com.torvenix.pellanix.data.model.appinfo;

/**
 * EventBus event: the share drafts changed (saved, published or dropped); the drafts list reloads.
 */
public class UpdateDraftsInfo {
}
