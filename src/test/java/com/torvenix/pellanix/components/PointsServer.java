package com.torvenix.pellanix.components;

import com.torvenix.pellanix.download.BmConstants;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/**
 * The points server's address is read once per run (BmConstants.IntegralMallConstant), so the older points tests
 * share one server on it; each test gets it with no requests or replies left from another.
 */
public final class PointsServer {
    private static MockWebServer server;

    private PointsServer() {
    }

    public static synchronized MockWebServer get() throws Exception {
        if (server == null) {
            MockWebServer started = new MockWebServer();
            started.start();
            System.setProperty("pellanix.RECOMMEND_DOMAIN", started.url("/").toString());
            HttpUrl host = HttpUrl.get(BmConstants.IntegralMallConstant.JIFEN_HOST);
            if (host.port() != started.getPort()) {
                started.shutdown();
                started = new MockWebServer();
                started.start(InetAddress.getByName(host.host()), host.port());
            }
            server = started;
        }
        System.setProperty("pellanix.RECOMMEND_DOMAIN", server.url("/").toString());
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // requests of an earlier test
        }
        server.setDispatcher(new QueueDispatcher());
        return server;
    }
}
