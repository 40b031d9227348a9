package com.torvenix.pellanix.data.events;

/**
 * The collection screen's edit switch: true puts the collection lists into edit mode (rows can be
 * picked for deletion), false takes them out.
 */
public class CollectionEditStateEvent {

    private final boolean edit;

    public CollectionEditStateEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
