/*
 * Feed-ad loader built on a FeedDeploy, which the constructor creates from the context, the
 * FeedAdParams and a LoadListener. Unlike the activity-based wrappers, it passes null as the
 * activity to the superclass and keeps its own weak reference to the context. load checks that
 * reference before asking the deploy to load. Results come back through LoadListener and are
 * posted through MainThreadScheduler.post to the inherited callback.
 */
package com.valretix.openapi.adT;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.crew.ad.feed.FeedDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {


    FeedDeploy iDeploy;

    private WeakReference<Context> mContext;

    FeedAdParams mParams;

    public MGFeedAdImpl(Context context, FeedAdParams params, FeedADLoadCallback callback) {
        // params is dereferenced here for the block id, so a null params throws in the constructor
        // and the null check in load never sees it.
        super(null, params.getBlockId(), callback);
        // Only a weak reference is held, so the context can be collected; load then reports 4004.
        mContext = new WeakReference<Context>(context);
        iDeploy = new FeedDeploy(context, params, new LoadListener());
        mParams = params;
    }


    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        if (mContext.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(4004, "Activity is null of destroy");
                    }
                }
            });
        } else {
            // A null params and an empty block id both give code 4011, not the 4008 the other
            // wrappers use for an empty id.
            if (mParams==null|| TextUtils.isEmpty(mParams.getBlockId())) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onLoadFailed(4011, "params for request invalid");
                        }
                    }
                });
            } else {
                alreadyCallLoad = true;
                // The deploy was given the same params at construction, so the check above and the
                // request see the same block id.
                iDeploy.load();
            }
        }
    }

    @Override
    protected int getAdType() {
        return 8;
    }

    private class LoadListener implements MGFeedAd.FeedADLoadCallback {
        @Override
        public void onLoadFailed(final int errorCode, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode , message);
                    }
                }
            });
        }

        @Override
        public void onLoaded(final List<MGFeedData> ads) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded(ads);
                    }
                }
            });
        }
    }
}
