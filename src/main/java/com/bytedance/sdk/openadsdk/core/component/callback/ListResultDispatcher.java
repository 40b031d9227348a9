/*
 * Passes the result of loading a list of feed items to a LoadCallback: the list on success, or a
 * code and message on failure. A null callback gets nothing. One shared instance is returned by
 * getInstance.
 */
package com.bytedance.sdk.openadsdk.core.component.callback;

import com.bytedance.sdk.openadsdk.core.dispatcher.BaseDispatcher;
import com.bytedance.sdk.openadsdk.ext.feed.model.FeedItem;
import com.bytedance.sdk.openadsdk.bridge.feed.listener.callback.LoadCallback;

import java.util.List;

public class ListResultDispatcher
        extends BaseDispatcher <LoadCallback, List<FeedItem>> {
    /**
     * This is created when the class loads, so getInstance needs no locking.
     */
    private static final ListResultDispatcher INSTANCE = new ListResultDispatcher ();

    private ListResultDispatcher() {
    }

    public static ListResultDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void notifySuccess(LoadCallback callback, List<FeedItem> feedItems) {
        // With a null callback the result is dropped without throwing.
        if (callback != null) {
            callback.onSuccess (feedItems);
        }
    }

    @Override
    public void notifyError(LoadCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onError (code, msg);
        }
    }
}
