package callback;

/**
 * Listener of the floating speed panel: index 0 is start/stop, 1-4 the speed labels.
 */
public interface SpeedListener {
    /** Whether the choice at that index may be used (e.g. a speed the user has unlocked). */
    boolean isAllowed(int index);

    void onPlayStateChanged(boolean running);

    void onSpeedIndexChanged(int index);

    void onSpeedSelected(double speed);
}
