package com.torvenix.pellanix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvenix.pellanix.data.netbean.BmRecommendSortEntity;
import com.torvenix.pellanix.data.base.ResponseEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old recommendation server's calls, on the RECOMMEND_DOMAIN setting, through NetUtils. */
@RunWith(RobolectricTestRunner.class)
public class BmRecommendBusinessTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.RECOMMEND_DOMAIN", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("pellanix.RECOMMEND_DOMAIN");
        server.shutdown();
    }

    @Test
    public void listIsReadFromTheDataCallAndAFailedCallGivesNoEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"typename\":\"RPG\",\"typeid\":3},{\"typename\":\"Card\",\"typeid\":5}]"));
        List<BmRecommendSortEntity> list = BmRecommendBusiness.getSortLists(RuntimeEnvironment.getApplication());
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/syvimex/bamendata?op=1", request.getPath());
        assertEquals(2, list.size());
        assertEquals(5, list.get(1).getTypeid());

        server.enqueue(new MockResponse().setBody("{\"status\":1,\"result\":\"ok\",\"message\":\"done\"}"));
        ResponseEntity entity = ApplicationDetailBiz.submitZan(RuntimeEnvironment.getApplication(), "zan", "app", 7);
        assertEquals("/syvimex/comment?op=zan&lable=app&id=7", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        assertEquals(1, entity.getStatus());
        assertEquals("ok", entity.getResult());

        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"status\":1}"));
        assertNull(ApplicationDetailBiz.submitZan(RuntimeEnvironment.getApplication(), "zan", "app", 8));
    }
}
