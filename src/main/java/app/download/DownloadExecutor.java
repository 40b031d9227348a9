/*
 * Runs submitted Runnables on one shared pool of three threads, created when the class loads.
 */
package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutor {

    public static final ExecutorService threadPool;

    static {
        threadPool = Executors.newFixedThreadPool(3);
    }

    public static void execute(Runnable r) {
        threadPool.execute(r);
    }

}
