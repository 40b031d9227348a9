// Stand-in for the virtual-space engine (imported as virtualapp.*)'s path helper, which no registry serves: the
// root of a package's files inside the space, <dataDir>/shahe/data/user/0/<package>, as VirtualAppManager keeps them.
package virtualapp;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static String getSandboxPath(String packageName) {
        return new File(VirtualAppManager.userRoot(0), packageName).getAbsolutePath();
    }
}
