// Stand-in for the virtual-space engine's path checks, which no registry serves.
package support;

import java.io.File;

public final class PathChecker {
    private PathChecker() {
    }

    /** A readable .apk or .xapk file; the stand-in takes any ABI, so host64 does not matter. */
    public static boolean isPathSupported(String path, boolean host64) {
        if (isBlankPath(path)) {
            return false;
        }
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        return (lower.endsWith(".apk") || lower.endsWith(".xapk")) && new File(path).isFile();
    }

    public static boolean isBlankPath(String path) {
        return path == null || path.trim().isEmpty();
    }
}
