// Stand-in for the virtual-space engine's user manager, which no registry serves: keeps which
// virtual users exist and run, in memory.
package users;

import java.util.HashSet;
import java.util.Set;

public final class VirtualUserManager {
    private static final Set<Integer> users = new HashSet<>();
    private static final Set<Integer> running = new HashSet<>();

    private VirtualUserManager() {
    }

    public static synchronized void createUser(int userId) {
        users.add(userId);
        running.add(userId);
    }

    public static synchronized boolean isUserRunning(int userId) {
        return running.contains(userId);
    }

    public static synchronized void stopUser(int userId) {
        running.remove(userId);
    }

    /** User 0 always exists; others once created. */
    public static synchronized boolean isSupported(int userId) {
        return userId == 0 || users.contains(userId);
    }
}
