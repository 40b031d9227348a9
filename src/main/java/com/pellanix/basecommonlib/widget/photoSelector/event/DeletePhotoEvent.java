package com.pellanix.basecommonlib.widget.photoSelector.event;

/**
 * EventBus event: the photo at this position of the picker was deleted.
 */
public class DeletePhotoEvent {

    public int position;

    public DeletePhotoEvent(int position) {
        this.position = position;
    }
}
