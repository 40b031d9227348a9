/*
 * Stand-in for ijkplayer's library loader hook (tv.danmaku.ijk.media.player), which no registry
 * serves: loads one native library by name.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
