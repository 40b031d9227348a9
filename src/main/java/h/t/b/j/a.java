package h.t.b.j;

/**
 * A flag of the sandbox under the name its one caller uses (no file shows its real class): the MOD splash
 * ad screen (sandbox SandboxExternalAdvActivity) sets G9 when it closes; nothing reads it.
 */
public class a {
    public static boolean G9;
}
