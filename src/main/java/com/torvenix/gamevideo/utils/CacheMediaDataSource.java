/*
 * Media data source for the ijk player that plays a video from a local cache file when one is
 * recorded, and otherwise streams it over HTTP while writing the bytes it reads into a cache file.
 * getSize must run first: it calls openSource, which picks the mode and sets totalSize and
 * randomAccessFile, and readAt returns -1 until then. Each readAt goes through seekTo, which moves
 * the file pointer or reopens the HTTP stream at a new offset and reports whether the next bytes
 * can be appended to the cache without a gap. close deletes a cache file whose length is not the
 * full size.
 */
package com.torvenix.gamevideo.utils;

import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.VideoCacheBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * 视频在线播放时的数据源。
 * <p>
 *     首次在线播放时，边播放边缓存到本地文件，标识为{@link #cacheKey}；
 *     已有本地缓存时直接读取缓存文件。
 * </p>
 *
 * @see    IMediaDataSource
 * @see    VideoLRUCacheUtil
 */
public class CacheMediaDataSource implements IMediaDataSource {
    public String            url;
    public String            cacheKey;
    /**
     * Open HTTP body stream in network mode; it stays null when playing from the local cache.
     */
    public InputStream       inputStream;
    /**
     * Full length of the video, taken from the cache file length or from the HTTP content length
     * plus the request offset.
     */
    public long              totalSize;
    public File              cacheFile;
    public RandomAccessFile  randomAccessFile;
    public boolean           fromLocalCache;
    /**
     * Offset of the next byte this source will deliver; seekTo compares a requested offset with it
     * to decide whether anything must move.
     */
    public long              position = 0;

    public CacheMediaDataSource(String url) {
        this.url = url;
        cacheKey = MyUtil.generateKey(url);
    }

    /**
     * 读取缓存
     */
    private byte[] readChunkFromFile(RandomAccessFile randomAccessFile, int readLength) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[readLength];
        // Reads repeatedly until exactly readLength bytes are gathered, each pass asking only for
        // the remainder: for readLength 4096 and a first read of 1000 bytes, the next buffer holds
        // 3096. End of file before the full count returns null, which readAt reports as -1.
        while (true) {
            int len = randomAccessFile.read(buffer);
            if (len == -1) return null;
            byteArrayOutputStream.write(buffer, 0, len);

            if (byteArrayOutputStream.size() == readLength) {
                return byteArrayOutputStream.toByteArray();
            }

            buffer = new byte[readLength - byteArrayOutputStream.size()];
        }
    }

    /**
     * 读取网络流
     */
    private byte[] readChunk(InputStream inputStream, int readLength) throws IOException {
        // Same exact-length loop as readChunkFromFile, applied to the HTTP body stream.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[]                buffer                = new byte[readLength];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) return null;
            byteArrayOutputStream.write(buffer, 0, len);

            if (byteArrayOutputStream.size() == readLength) {
                return byteArrayOutputStream.toByteArray();
            }

            buffer = new byte[readLength - byteArrayOutputStream.size()];
        }
    }

    /**
     * Returns whether bytes read from targetPos may be written to the cache file. With the file at
     * 1000 bytes: a target of 1000 appends and returns true, a forward jump to 5000 returns false,
     * and a jump back to 400 truncates the file to 400 and returns true.
     */
    private boolean seekTo(long targetPos) throws IOException {
        boolean cache = fromLocalCache || targetPos == randomAccessFile.length();
        // No move is needed when the stream and file pointer already sit at targetPos, so nothing
        // is reopened.
        if (position == targetPos) return cache;

        if (fromLocalCache) {
            randomAccessFile.seek(targetPos);
        } else {
            // Going back into the cached bytes cuts the cache down to targetPos so bytes appended
            // after it stay contiguous with the file.
            if (position > targetPos && targetPos < randomAccessFile.length()) {
                randomAccessFile.close();
                truncateCache(targetPos);
                randomAccessFile.seek(targetPos);
                cache = true;
            } else {
                // Any other offset leaves a gap in the file unless it starts exactly at its end, so
                // data read from there is not cached.
                cache = targetPos == randomAccessFile.length();
            }

            // In network mode every offset change drops the current response and opens a new
            // ranged request starting at targetPos.
            inputStream.close();
            inputStream = openHttpStream((int)targetPos);
        }

        position = targetPos;

        return cache;
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
        if (randomAccessFile != null) {
            randomAccessFile.close();
            randomAccessFile = null;
        }
        // A cache file whose length differs from the full size is incomplete and is deleted.
        // cacheFile is only set once openSource has run.
        if (cacheFile != null && cacheFile.length() != totalSize) cacheFile.delete();
    }

    @Override
    public long getSize() throws IOException {
        // The source is opened lazily on the first size query; later calls return the stored
        // totalSize.
        if (null == randomAccessFile) openSource();
        return totalSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int readLength) throws IOException {
        // Offsets at or past the end, and any call before getSize has opened the source, report
        // end of stream.
        if (position >= totalSize) return -1;
        if (randomAccessFile == null) return -1;

        boolean cache = seekTo(position);

        long avaliable = totalSize - position;
        // The length is clamped to the bytes left: with totalSize 1000, position 900 and
        // readLength 200, only 100 are read.
        readLength = position + readLength > totalSize ? (int)avaliable : readLength;

        byte[] chunk = fromLocalCache ? readChunkFromFile(randomAccessFile, readLength) : readChunk(inputStream, readLength);
        if (null != chunk) {
            System.arraycopy(chunk, 0, buffer, offset, readLength);
            // Only network reads that seekTo judged contiguous are appended; in local mode the
            // bytes came from this very file.
            if (cache && !fromLocalCache) randomAccessFile.write(chunk);
            // The field, not the parameter, advances, so the next sequential readAt finds position
            // equal to its offset and seekTo returns early.
            this.position += readLength;
        }

        return null == chunk ? -1 : readLength;
    }

    private void openSource() throws IOException {
        File cachedVideo = findCachedVideo(cacheKey);
        if (cachedVideo != null) {
            VideoLRUCacheUtil.recordVideoCache(cacheKey, cachedVideo.getAbsolutePath(), cachedVideo.length());
            fromLocalCache = true;
            cacheFile = cachedVideo;
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            totalSize = cachedVideo.length();
        } else {
            fromLocalCache = false;
            // The HTTP stream is opened before the cache file is requested because openHttpStream
            // is what sets totalSize, which getCacheFile then receives.
            inputStream = openHttpStream(0);
            cacheFile = VideoLRUCacheUtil.getCacheFile(GameVideoApplication.context, cacheKey, totalSize);
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
        }
    }

    /**
     * 将缓存文件截断到指定长度；缓存文件不足该长度时丢弃临时文件
     */
    private void truncateCache(long length) throws IOException {
        // Copies the first length bytes into a temp file in 8192-byte blocks: for length 20000,
        // two whole blocks of 16384 bytes are written, then 3616 bytes of the third. The temp file
        // then replaces the cache file and randomAccessFile is reopened on it, since seekTo closed
        // it before calling.
        FileInputStream inputStream = new FileInputStream(cacheFile);
        File tempFile = VideoLRUCacheUtil.createTempFile(GameVideoApplication.context);
        FileOutputStream outputStream = new FileOutputStream(tempFile);
        byte[] buffer = new byte[8192];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) break;

            if (length > len) {
                length -= len;
                outputStream.write(buffer, 0, len);
            } else {
                outputStream.write(buffer, 0, (int)length);
                outputStream.close();
                inputStream.close();

                cacheFile.delete();
                tempFile.renameTo(cacheFile);
                randomAccessFile = new RandomAccessFile(cacheFile, "rw");
                return;
            }
        }
        outputStream.close();
        inputStream.close();
        tempFile.delete();
    }

    private File findCachedVideo(String cacheKey) {
        // A database record whose file no longer exists counts as a miss, so the video is streamed
        // again.
        VideoCacheBean videoCacheBean = VideoCacheDBUtil.findByKey(cacheKey);
        if (null != videoCacheBean) {
            File videoFile = new File(videoCacheBean.getVideoPath());
            if (videoFile.exists()) {
                return videoFile;
            }
        }

        return null;
    }

    /**
     * 请求网络视频资源
     */
    private InputStream openHttpStream(int position) throws IOException {
        Request.Builder builder = new Request.Builder();
        // Open-ended Range request from position to the end of the resource.
        builder.header("RANGE", "bytes=" + position + "-");
        Request                 request      = builder.url(url).get().build();
        OkHttpClient            client       = new OkHttpClient();
        Response                response     = client.newCall(request).execute();
        // For a nonzero offset only 206 Partial Content is accepted, since a full 200 body would
        // start at byte 0 and misalign every later offset.
        if (!response.isSuccessful() || (position > 0 && response.code() != 206)) {
            response.close();
            throw new IOException("Unexpected response code " + response.code());
        }
        ResponseBody            responseBody = response.body();
        if (null != responseBody) {
            // An unknown length is rejected because totalSize is computed from it.
            if (responseBody.contentLength() < 0) {
                response.close();
                throw new IOException("Unknown content length");
            }
            // The body holds only the bytes from position on, so the offset is added back:
            // starting at 5000 with 95000 bytes gives totalSize 100000.
            totalSize = responseBody.contentLength() + position;
            return responseBody.byteStream();
        }
        return null;
    }

    public void clearCache() {
        // Removes only the database record; the file stays on disk, but findCachedVideo no longer
        // returns it.
        VideoCacheBean cacheBean = VideoCacheDBUtil.findByKey(cacheKey);
        if (null != cacheBean) {
            VideoCacheDBUtil.delete(cacheBean);
        }
    }
}
