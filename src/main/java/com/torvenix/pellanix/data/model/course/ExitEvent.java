package com.torvenix.pellanix.data.model.course;

/**
 * Posted on the event bus to close the modifier's screens (exit true).
 */
public class ExitEvent {

    public boolean exit;
}
