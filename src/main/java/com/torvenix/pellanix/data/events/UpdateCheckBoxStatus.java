package com.torvenix.pellanix.data.events;

/** Whether the gift records page shows its edit check box. */
public class UpdateCheckBoxStatus {

    public boolean show;

    public UpdateCheckBoxStatus(boolean show) {
        this.show = show;
    }
}
