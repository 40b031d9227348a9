package com.torvenix.pellanix.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** readFromServer reads the server's key=value lines into a map. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test(timeout = 30000)
    public void aBlankLineIsSkippedAndAValueKeepsItsEqualsSigns() {
        server.enqueue(new MockResponse().setBody("ad_open=1\n\nad_url=http://ad.example/show?id=7\n"));
        Map<String, String> expected = new HashMap<>();
        expected.put("ad_open", "1");
        expected.put("ad_url", "http://ad.example/show?id=7");
        assertEquals(expected, HttpService.readFromServer(server.url("/ad.txt").toString()));
    }
}
