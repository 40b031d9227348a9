package floatwindow;

/**
 * A floating window that its owner can take down: hide it, ask whether it shows, or drop it for good.
 */
public interface WindowController {
    void cancel();

    boolean isShowing();

    void recycle();
}
