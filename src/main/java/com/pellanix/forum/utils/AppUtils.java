/*
 * Holds the process-wide application context and scrapes video and cover image URLs out of web
 * pages. Each parse method fetches a page with jsoup, reads the raw text of one script tag and
 * cuts two URLs out of it by splitting on marker strings. It returns them joined by the _syvimex_
 * separator, or fallbackValue on the failures it checks for. The methods block on the network, so
 * resolveVideoAsync runs parseDouyinUrl on a new thread and reports to an activity callback on the
 * main thread.
 */
package com.pellanix.forum.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.pellanix.forum.ui.AddDiscussActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AppUtils {

    //拿AppContext
    public static Context appContext;

    /**
     * Stores the context in a static field shared across the process; this must run before
     * getResources, which otherwise dereferences null.
     */
    public static void setAppContext(Context context){
        appContext=context;
    }

    public static Resources getResources(){
        return appContext.getResources();
    }

    public static Context getAppContext(){
        return appContext;
    }

    //格式为 *1*_syvimex_*2*
    public static String fallbackValue = "*_syvimex_*";

    //1 视频地址
    //2 预览图片

    //解析抖音地址
    public static String parseDouyinUrl(String url){
        try {
            // Fetches with a desktop browser user agent, a 60-second timeout and a POST request;
            // network or HTTP failures raise IOException, which the catch below turns into
            // fallbackValue.
            Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36")
                    .timeout(60000)
                    .post();
            Elements elements = document.getElementsByTag("script");
            if (elements == null)
                return fallbackValue;
            // Reads the raw text of the last script tag; the values are cut out of that text by
            // string splitting, not parsed as JSON.
            String videoJson = elements.get(elements.size() - 1).childNode(0).attr("data");
            String[] urls = videoJson.split("playAddr:");
            if (urls.length < 2)
                return fallbackValue;
            // Everything after the first "playAddr:" is split on "cover:". At least three pieces
            // are needed because one value is taken from the piece after each of the first two
            // markers.
            String[] urls2 = urls[1].split("cover:");
            if (urls2.length < 3)
                return fallbackValue;
            String[] urls3 = urls2[2].substring(0, urls2[2].indexOf(",\"uri\":")).split(",");
            if (urls3.length < 1)
                return fallbackValue;
            String vieoUrl = urls3[0].substring(2, urls3[0].length() - 1);
            urls3 = urls2[1].substring(0, urls2[1].indexOf(",\"uri\":")).split(",");
            if (urls3.length < 1)
                return fallbackValue;
            String ImageUrl = urls3[0].substring(2, urls3[0].length() - 1);
            // Returns the value found after the first "cover:" marker, then the separator, then
            // the value found after the second.
            return ImageUrl + "_syvimex_" + vieoUrl;
        } catch (IOException ignored) {
        }
        return fallbackValue;

    }

    public static String parseVideoUrl(String url){
        try {
            // Fetches the same way as parseDouyinUrl but with GET. Only the fourth script tag
            // (index 3) is read, so a page with fewer scripts falls back.
            Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.22 Safari/537.36")
                    .timeout(60000)
                    .get();
            Elements elements = document.getElementsByTag("script");
            if (elements.size() < 4) {
                return fallbackValue;
            }
            Element ele = elements.get(3);
            String text = ele.childNode(0).attr("data");
            if (text.indexOf("videoSrc") < 0) {
                return fallbackValue;
            }
            String startTrans = text.substring(text.indexOf("videoSrc"), text.length());
            String[] params = startTrans.split(",");
            if (params.length < 1) {
                return fallbackValue;
            }
            String[] params1 = params[0].split(":");
            if (params1.length < 3) {
                return fallbackValue;
            }
            String videoUrl = params1[1] + ":" + params1[2];
            videoUrl = videoUrl.substring(1, videoUrl.length() - 1);
            // The poster value runs from "poster" to the next semicolon. Two characters before the
            // semicolon are cut, the colon pieces are rejoined as above, one character is removed
            // at each end, whitespace is trimmed, and one more trailing character is removed.
            startTrans = text.substring(text.indexOf("poster"), text.length());
            startTrans = startTrans.substring(0, startTrans.indexOf(";"));
            params1 = startTrans.substring(0, startTrans.length() - 2).split(":");
            if (params1.length < 3) {
                return fallbackValue;
            }
            String imgUrl = params1[1] + ":" + params1[2];
            imgUrl = imgUrl.substring(1, imgUrl.length() - 1).trim();
            imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
            // Unlike parseDouyinUrl, the video URL comes before the separator and the image URL
            // after it.
            return videoUrl + "_syvimex_" + imgUrl;
        } catch (IOException ignored) {
        }
        return fallbackValue;
    }

    //后台线程解析，主线程回调
    @SuppressLint("CheckResult")
    public static void resolveVideoAsync(String msg_id, String url, AddDiscussActivity.DialogCallback addDiscussActivity) {
        // The Disposable returned by subscribe is not kept, which is what the CheckResult
        // suppression covers; exactly one onNext is emitted per call.
        io.reactivex.Flowable
                .create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        e.onNext(AppUtils.parseDouyinUrl(url));
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The parsed string, which is fallbackValue if parsing failed inside, is
                        // passed along with the original url followed by "_syvimex_douyin".
                        addDiscussActivity.onVideoParsed(msg_id,s,url + "_syvimex_douyin");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Runtime exceptions from parsing, such as a substring given index -1,
                        // arrive here because Flowable.create routes exceptions thrown in
                        // subscribe to onError; both strings are then built from the original url.
                        addDiscussActivity.onVideoParsed(msg_id,url + "_syvimex_imgurl", url + "_syvimex_video");
                    }
                });
    }

    public static String parseStreamUrl(String url) throws IOException {
        try {
            // Uses a 3-second timeout, asks for compressed encodings and a closed connection; the
            // text read comes from the second script tag (index 1).
            Connection connection = HttpConnection.connect(url)
                    .timeout(3000);
            connection.header("Accept-Encoding", "gzip,deflate,sdch");
            connection.header("Connection", "close");
            connection.execute();
            Document document = connection.get();
            Elements elements = document.getElementsByTag("script");
            if (elements.size() < 2) {
                return fallbackValue;
            }
            Element ele = elements.get(1);
            String text = ele.childNode(0).attr("data");
            String startTrans = text.substring(text.indexOf("stream_url"), text.length());
            String result = startTrans.split("stream_url_hd")[0];
            String[] params = result.split(":");
            String target = params[2].substring(0, params[2].lastIndexOf(","));
            String videoUrl = params[1].trim() + ":" + target;
            videoUrl = videoUrl.substring(1, videoUrl.length() - 1);
            startTrans = text.substring(text.indexOf("\"page_pic\":"), text.length());
            result = startTrans.split("\"page_url\":")[0];
            params = result.split("\"url\": \"");
            String imgUrl = params[1].substring(0, params[1].indexOf(",") - 1);
            return videoUrl + "_syvimex_" + imgUrl;
        } catch (IOException exception) {
        }
        return fallbackValue;
    }
}
