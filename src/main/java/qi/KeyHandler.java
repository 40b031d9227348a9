/*
 * Callback for one key event with its bitmask, press state and input device.
 */
package qi;

public interface KeyHandler {

    boolean handleKey(int bitmask, String keycode, boolean isPressed, int inputDevice);

}
