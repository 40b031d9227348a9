package com.uc.channelsdk.adhost.b;

/**
 * Stand-in for the UC browser channel SDK's ad host, which no registry serves: a screen registers
 * the listener that would prompt for the UC browser's download; this stand-in keeps the listener
 * and never reports a UC ad, so no prompt comes.
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private a_2 listener;

    public static b_2 a() {
        return INSTANCE;
    }

    /** Registers the listener (the last one registered is kept). */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Told of a UC ad that needs the UC browser; true when it was handled. */
    public interface a_2 {
        boolean a(com.uc.channelsdk.adhost.b.a_2 info);
    }
}
