package callback;

/**
 * Listener of the floating speed panel: index 0 is start/stop, 1-4 the speed labels.
 */
public interface SpeedListener {
    /** True keeps the choice at that index from being used (the panel ignores the tap). */
    boolean isAllowed(int index);

    void onPlayStateChanged(boolean running);

    void onSpeedIndexChanged(int index);

    void onSpeedSelected(double speed);
}
