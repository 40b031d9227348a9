package com.torvenix.pellanix.component;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

/**
 * One MockWebServer for the older points-mall and recommendation calls of every test in the JVM:
 * IntegralMallBusiness reads RECOMMEND_DOMAIN once, into a constant, so the address must not
 * change between test classes.
 */
final class PointsMallServer {

    private static MockWebServer server;

    private PointsMallServer() {
    }

    static synchronized MockWebServer get() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        System.setProperty("pellanix.RECOMMEND_DOMAIN", server.url("/").toString());
        return server;
    }
}
