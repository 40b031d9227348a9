package app.shared.gamevideo.config.values;

/**
 * Values of the game-video server's fields.
 */
public final class GvConstants {

    /** is_praise of a comment the user has praised ("1", as is_like of a liked video). */
    public static final String PRAISED = "1";

    private GvConstants() {
    }
}
