package com.torvenix.pellanix.download.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The block downloader resumes from a saved block map: finished blocks are not fetched again, the
 * rest land at their offsets, and the map written to the .cfg file reads back as the same blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderResumeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private final List<String> ranges = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void resumeFetchesOnlyMissingBlocks() throws Exception {
        final byte[] content = new byte[60_001];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 13 + 5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("HEAD".equals(request.getMethod())) {
                    return new MockResponse().setHeader("Content-Length", content.length);
                }
                String range = request.getHeader("Range");
                ranges.add(range);
                String[] se = range.replace("bytes=", "").split("-");
                int from = Integer.parseInt(se[0]);
                int to = Math.min(Integer.parseInt(se[1]), content.length - 1);
                return new MockResponse().setResponseCode(206)
                        .setBody(new Buffer().write(content, from, to - from + 1));
            }
        });
        server.start();

        File target = tmp.newFile("game.apk");
        SparseIntArray done = new SparseIntArray();
        done.put(0, 20_000);
        HttpDownloader downloader = new HttpDownloader(server.url("/game.apk").toString(), target, done, 4);
        final CountDownLatch finished = new CountDownLatch(1);
        downloader.setDownloadNotifier((type, blockCount, completeCount) -> {
            if (type == 3) finished.countDown();
            return kotlin.Unit.INSTANCE;
        });
        downloader.start();
        assertTrue(finished.await(10, TimeUnit.SECONDS));

        assertEquals(content.length, downloader.getLength());
        assertEquals(2, ranges.size());
        assertTrue(ranges.contains("bytes=20000-40000"));
        assertTrue(ranges.contains("bytes=40000-60000"));
        byte[] written = new byte[content.length - 20_000];
        try (RandomAccessFile file = new RandomAccessFile(target, "r")) {
            file.seek(20_000);
            file.readFully(written);
        }
        byte[] expected = new byte[written.length];
        System.arraycopy(content, 20_000, expected, 0, expected.length);
        assertArrayEquals(expected, written);

        File cfg = new File(tmp.getRoot(), "game.cfg");
        downloader.saveToFile(cfg);
        SparseIntArray saved = DownloadTask.Companion.deserialize(DownloadTask.Companion.readFileBytes(cfg));
        assertEquals(2, saved.size());
        assertEquals(20_000, saved.get(1));
        assertEquals(20_000, saved.get(2));
        downloader.stop();
    }
}
