/*
 * Stand-in for ijkplayer's custom data source (tv.danmaku.ijk.media.player.misc), which no
 * registry serves: the player reads the media through these three calls.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {

    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
