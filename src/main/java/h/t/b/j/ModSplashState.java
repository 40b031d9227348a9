package h.t.b.j;

/**
 * A flag of the sandbox in the package its one caller uses (no file shows its real class): the MOD splash
 * ad screen (sandbox SandboxExternalAdvActivity) sets closed when it closes; nothing reads it.
 */
public class ModSplashState {
    public static boolean closed;
}
