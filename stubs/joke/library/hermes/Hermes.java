// Stand-in for the Hermes IPC library (joke.library.hermes), which no registry serves. On a device it links the box to
// the separate 64-bit MOD app's process and hands out proxies of the services that app serves (its cloud saves). That
// app is a host program that runs no second process here, so the link never comes up: isConnected() is false and
// getInstance() gives no service; the box's callers then start the app's one-pixel activity and report failure.
package joke.library.hermes;

public final class Hermes {
    private Hermes() {
    }

    public static boolean isConnected() {
        return false;
    }

    public static boolean isConnected(Class<? extends HermesService> service) {
        return false;
    }

    public static <T> T getInstance(Class<T> type) {
        return null;
    }
}
