package com.torvenix.pellanix.common.task;

import com.torvenix.pellanix.adapter.MyAsyncTask;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.utils.NetUtils;

import org.apache.http.HttpResponse;

import java.io.IOException;

/**
 * A request of the older ui/ screens on MyAsyncTask's pools: onPre runs on the main thread, onRequest on a pool
 * thread (it sets entryData, or exception when the request fails), then onPost(entryData) or
 * onException(statusCode) on the main thread.
 */
public abstract class CommonRequestTask extends MyAsyncTask<String, Void, Void> {

    protected String entryData;
    protected boolean exception;
    /** The HTTP status of the last answer accessGetServer got for this task (0 when none came). */
    protected int statusCode;

    public abstract void onPre();

    public abstract void onRequest(String... params);

    public abstract void onPost(String entryData);

    public abstract void onException(int statusCode);

    @Override
    protected void onPreExecute() {
        onPre();
    }

    @Override
    protected Void doInBackground(String... params) {
        onRequest(params);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (exception) {
            onException(statusCode);
        } else {
            onPost(entryData);
        }
    }

    /**
     * The body of a GET of url with params appended; an answer other than 200 throws, its status kept on the task.
     */
    protected static String accessGetServer(CommonRequestTask task, String url, String params) throws IOException {
        HttpResponse response = NetUtils.doGet(BaseApplication.getApp(), url + params);
        task.statusCode = response.getStatusLine().getStatusCode();
        if (task.statusCode != 200) {
            throw new IOException("HTTP " + task.statusCode + " for " + url);
        }
        return NetUtils.response2String(response);
    }
}
