package event;

/**
 * Posted on EventBus when the new-user welfare flow's screens close (the free-game page, its
 * exchange-code page, the welfare dialog's event button).
 */
public class ActivityDestroyEvent {
}
