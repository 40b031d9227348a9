/*
 * Extracts one frame from a local or remote video away from the main thread and hands the bitmap
 * to a listener on the main thread. The URL passes through a one-item Flowable whose map step
 * opens a MediaMetadataRetriever on a new thread, and observeOn brings the result back to the UI
 * thread for the listener.
 */
package com.torvenix.gamevideo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GVMediaUtils {

    public static void loadVideoFrame(String videoUrl, OnClickResultlistener<Bitmap> listener) {

        Flowable.just(videoUrl)
                .onBackpressureBuffer()//连续发射数据
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String videoUrl) throws Exception {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        try {
                            // Any string starting with "http", https included, takes the network
                            // overload with an empty header map; anything else is treated as a
                            // local file path.
                            if (videoUrl.startsWith("http")) {
                                media.setDataSource(videoUrl, new HashMap<>());
                            } else {
                                media.setDataSource(videoUrl);
                            }
                            bitmap = media.getFrameAtTime();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            // Release runs whether or not extraction worked, and its own
                            // RuntimeException is caught so a frame that was already read is still
                            // returned.
                            try {
                                media.release();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (listener != null) {
                            listener.onResult(bitmap);
                        }
                    }
                });
    }
}
