package com.torvenix.pellanix.mvp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvenix.downframework.data.ResetAppDownloadUrl;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download-link service (registered in the manifest) sends the download list's links and keeps
 * the new links the server answers, so a download whose link changed is seen as changed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadUrlServiceTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":[{\"appId\":42,\"downloadUrl\":\"http://cdn.example/new.apk\"}]}"));
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    @Test
    public void theServerNewLinkIsKeptForTheDownload() throws Exception {
        AppInfo info = new AppInfo();
        info.setAppid(42);
        info.setVersioncode(3);
        info.setDownloadUrl("http://cdn.example/old.apk");
        info.setState(4);
        BMDownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).getAppInfos().add(info);

        Robolectric.buildService(UpdateDownloadUrlService.class, new Intent()).create().startCommand(0, 1);

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertTrue(request.getPath().startsWith("/api/app-new/v1/app-package/list-reset-url-link-app-info"));
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("\"appId\":42") && body.contains("\"downloadUrl\":\"http://cdn.example/old.apk\""));

        ResetAppInfo saved = null;
        for (int i = 0; i < 200 && saved == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            saved = ResetAppDownloadUrl.getInstance().findResetInfo(info);
        }
        assertNotNull(saved);
        assertEquals("http://cdn.example/new.apk", saved.getDownloadUrl());
        assertTrue(ResetAppDownloadUrl.getInstance().isUrlChanged(info));
    }
}
