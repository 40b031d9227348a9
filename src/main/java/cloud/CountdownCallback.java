package cloud;

/** Told when an in-game countdown text starts counting. */
public interface CountdownCallback {
    void onCountdownStarted();
}
