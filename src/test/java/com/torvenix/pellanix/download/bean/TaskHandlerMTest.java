package com.torvenix.pellanix.download.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import com.torvenix.pellanix.download.utils.DownloadTask;
import com.torvenix.pellanix.download.utils.DownloadTaskRegistry;
import com.torvenix.pellanix.download.utils.OkHttpUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import download.DownloadCallback;
import okhttp3.Call;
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
 * The block downloader as the download service schedules it (OkHttpUtils.scheduleTask): a small
 * game arrives whole in one block, and a task whose .cfg holds finished blocks fetches only the
 * rest; either way the task ends in state 5, its .cfg is gone and it leaves the registry.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHandlerMTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /** A server that answers every GET with the whole file (200), whatever its Range. */
    private volatile boolean ignoreRange;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private byte[] serve(int size) throws Exception {
        final byte[] content = new byte[size];
        for (int i = 0; i < size; i++) content[i] = (byte) (i * 31 + 7);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("HEAD".equals(request.getMethod())) {
                    return new MockResponse().setHeader("Content-Length", content.length);
                }
                String range = request.getHeader("Range");
                ranges.add(range);
                if (ignoreRange) return new MockResponse().setBody(new Buffer().write(content));
                String[] se = range.replace("bytes=", "").split("-");
                int from = Integer.parseInt(se[0]);
                int to = Math.min(Integer.parseInt(se[1]), content.length - 1);
                return new MockResponse().setResponseCode(206)
                        .setBody(new Buffer().write(content, from, to - from + 1));
            }
        });
        server.start();
        return content;
    }

    private TaskEntity entity(long size) {
        TaskEntity entity = new TaskEntity();
        entity.setUrl(server.url("/game.apk").toString());
        entity.setFilePath(tmp.getRoot().getAbsolutePath());
        entity.setFileName("game.apk");
        entity.setTotalSize(size);
        return entity;
    }

    private static final class Result extends DownloadCallback<Object> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean success;

        @Override
        public void onFailure(Call call, int responseCode, Exception e) {
            done.countDown();
        }

        @Override
        public void onSuccess(Object o) {
            success = true;
            done.countDown();
        }
    }

    private TaskHandlerM schedule(TaskEntity entity, Result result) {
        return OkHttpUtils.getInstance().scheduleTask(entity, result);
    }

    private void assertFinished(TaskHandlerM handler, Result result, byte[] content) throws Exception {
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(result.success);
        assertEquals(5, handler.getTaskEntity().getTaskStatus());
        assertArrayEquals(content, Files.readAllBytes(new File(tmp.getRoot(), "game.apk").toPath()));
        assertFalse(new File(tmp.getRoot(), "game.cfg").exists());
        assertFalse(DownloadTaskRegistry.activeTasks.contains(handler));
    }

    @Test
    public void smallGameDownloadsInOneBlock() throws Exception {
        // Below 20 blocks x 10 bytes x the cores, so one block on a machine of any size.
        byte[] content = serve(150);
        Result result = new Result();
        TaskHandlerM handler = schedule(entity(content.length), result);
        assertTrue(handler.getIsdownload());
        assertFinished(handler, result, content);
        assertEquals(1, ranges.size());
    }

    @Test
    public void savedBlockMapResumesWithTheMissingBlocksOnly() throws Exception {
        byte[] content = serve(60_001);
        // 20 blocks of 3157 bytes (the last one 17); blocks 0-9 are on disk and in the .cfg.
        int firstMissing = 10 * 3157;
        try (RandomAccessFile file = new RandomAccessFile(new File(tmp.getRoot(), "game.apk"), "rw")) {
            file.setLength(content.length);
            file.write(content, 0, firstMissing);
        }
        SparseIntArray done = new SparseIntArray();
        for (int i = 0; i < 10; i++) done.put(i, 3157);
        Files.write(new File(tmp.getRoot(), "game.cfg").toPath(), DownloadTask.Companion.serialize(done));

        Result result = new Result();
        TaskHandlerM handler = schedule(entity(content.length), result);
        assertFinished(handler, result, content);
        assertEquals(10, ranges.size());
        assertTrue(ranges.contains("bytes=" + firstMissing + "-" + (firstMissing + 3157)));
    }

    @Test
    public void resumeWhoseLastBlockIsDoneAndWhoseLastCutEndsTheFileFinishes() throws Exception {
        // 57,001 bytes in 20 blocks: 19 cuts of 3000 bytes, the last one ending on the file's end.
        byte[] content = serve(57_001);
        try (RandomAccessFile file = new RandomAccessFile(new File(tmp.getRoot(), "game.apk"), "rw")) {
            file.setLength(content.length);
            file.seek(30_000);
            file.write(content, 30_000, content.length - 30_000);
        }
        SparseIntArray done = new SparseIntArray();
        for (int i = 10; i < 19; i++) done.put(i, 3000);
        Files.write(new File(tmp.getRoot(), "game.cfg").toPath(), DownloadTask.Companion.serialize(done));

        Result result = new Result();
        TaskHandlerM handler = schedule(entity(content.length), result);
        assertFinished(handler, result, content);
        assertEquals(10, ranges.size());
    }

    @Test
    public void aServerThatIgnoresTheRangeFailsTheDownloadInsteadOfFinishingIt() throws Exception {
        ignoreRange = true;
        byte[] content = serve(60_001);
        Result result = new Result();
        TaskHandlerM handler = schedule(entity(content.length), result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertFalse(result.success);
        assertEquals(3, handler.getTaskEntity().getTaskStatus());
    }
}
