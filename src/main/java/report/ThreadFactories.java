/*
 * Builds a ThreadFactory whose threads all carry the same given name and the daemon setting passed
 * in, so daemon false yields ordinary threads despite the method name.
 */
package report;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadFactories {
	public static final AtomicLong counter = new AtomicLong(1);

	public static ThreadFactory newDaemonThreadFactory(final String name, final boolean daemon) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, name);

				t.setDaemon(daemon);

				return t;
			}
		};
	}
}
