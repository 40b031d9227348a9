package event;

/**
 * Tells the float ball that the screen position or size it is laid out for has changed.
 */
public class LocationEvent {
}
