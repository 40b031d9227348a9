// Stand-in for the Titan file-acceleration SDK's controller (packages core.* and titan.sdk.android.*), which no registry
// serves and whose native proxy (libtitan.so) is not rebuilt. It keeps the settings the service gives it and runs no
// proxy: a file is fetched from its own address, so fetchFile hands the address back unchanged, and queryFile reports
// whether the controller is started and switched on.
package core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import titan.sdk.android.HttpDirection;

public final class TitanController {
    private static String nativeLibraryDir;
    private static int token;
    private static int listenPort;
    private static int pauseTimeout;
    private static int sleepTimeout;
    private static final List<String> requestBypassKeys = new ArrayList<>();
    private static final List<String> responseBypassKeys = new ArrayList<>();
    private static final List<String> requestHeaderLines = new ArrayList<>();
    private static final List<String> responseHeaderLines = new ArrayList<>();
    private static volatile boolean started;

    private TitanController() {
    }

    public static void setNativeLibraryDir(String dir) {
        nativeLibraryDir = dir;
    }

    public static void setToken(int value) {
        token = value;
    }

    public static void setListenPort(int port) {
        listenPort = port;
    }

    public static void setPauseTimeout(int timeout) {
        pauseTimeout = timeout;
    }

    public static void setSleepTimeout(int timeout) {
        sleepTimeout = timeout;
    }

    public static void addRequestHeaderBypassKey(String key) {
        requestBypassKeys.add(key);
    }

    public static void addResponseHeaderBypassKey(String key) {
        responseBypassKeys.add(key);
    }

    public static void addHeaderLine(HttpDirection direction, String line) {
        (direction == HttpDirection.DIRECTION_REQUEST ? requestHeaderLines : responseHeaderLines).add(line);
    }

    public static void start(Context context) {
        started = true;
        Logger.info("TitanController", "start: port " + listenPort + ", no native proxy in this build");
    }

    public static void stop() {
        started = false;
    }

    public static String fetchFile(String fileUrl, String option, int timeout) {
        return fileUrl;
    }

    public static String queryFile(String fileUrl, String option, int timeout) {
        return started && Settings.isEnabled() ? "direct" : "stopped";
    }
}
