/*
 * Connects feed ad platforms to the Theater lifecycle. A platform's loaded event carries a list of
 * feed items; each item is wrapped in a proxy that remembers its platform, and the list is stored
 * per platform until onStandBy hands it to the deploy's listener. When the app registers a view on
 * a proxy, the proxy saves the app's interaction callback under the wrapped item and reports the
 * show to the theater. Later clicked and shown events look up that callback by the item in the
 * event and forward to it. Failure events go to the base class's load, preload or show failure
 * handlers.
 */
package com.valretix.core.crew.ad.feed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.FeedAdFactory;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTheater extends Theater<FeedDeploy, BaseFeedAdAdapter> {
    /**
     * Proxy lists waiting for delivery, keyed by the platform that loaded them. A new load from
     * the same platform replaces the earlier list, and onStandBy removes the entry when it
     * delivers it.
     */
    private Map<BasicPlatform, List<MGFeedData>> curDatas = new HashMap<>();
    /**
     * Guards every read and write of curDatas, which both dispatchEvent and onStandBy touch.
     */
    private Object mLockForModifyData = new Object();

    /**
     * Keyed by the raw platform item, not its proxy, so events whose params carry the raw item
     * find the app callback given in registerView. Entries are dropped in release.
     */
    private Map<MGFeedData, InnerListener> listenerMap= new HashMap<>();

    /**
     * A null input gives an empty list rather than null. Three items give three proxies in the
     * same order, each tagged with the platform so registerView can report the show for the right
     * block.
     */
    private List<MGFeedData> proxyThere(List<MGFeedData> datas, BasicPlatform platform) {
        List<MGFeedData> feedAdProxies = new ArrayList<>();
        if (null != datas) {
            for (MGFeedData feedAd : datas) {
                feedAdProxies.add(new ValretixFeedAdProxy(feedAd, platform));
            }
        }
        return feedAdProxies;
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();
        switch (event.getWhat()) {
            case 2: // loaded
                Log.d(TAG, "onAdLoaded:  " + platform.getUniqueId());
                List<MGFeedData> datas;
                try {
                    // The cast is unchecked. A payload of the wrong type, or a wrong element cast
                    // inside proxyThere's loop, throws here and is treated as a load failure
                    // instead of being stored.
                    datas = proxyThere((List<MGFeedData>) event.getParams(), platform);
                } catch (Exception e) {
                    LogUtil.d(TAG, "unknown error " + e.getMessage());
                    loadFail(platform.getUniqueId());
                    return;
                }
                synchronized (mLockForModifyData) {
                    // The list is stored before sitDown runs, so it is already in place for
                    // anything sitDown triggers.
                    curDatas.put(platform, datas);
                }
                sitDown(platform.getMediaBlockId(), platform.getUniqueId());
                break;
            case 8: // clicked
                Log.d(TAG, "onAdClicked(): " + platform.getUniqueId());
                // The click event's params are used as the map key, so they must be the same raw
                // item object that was registered.
                InnerListener listener = listenerMap.get(event.getParams());
                if (null != listener) {
                    listener.onAdClicked();
                }
                break;
            case 4: // shown
                Log.d(TAG, "onAdShow(): " + platform.getUniqueId());
                listener = listenerMap.get(event.getParams());
                if (null != listener) {
                    listener.onAdShow();
                }
                break;
            case 4099: // show error, also reported as a load failure
                Log.d(TAG, "show error: " + platform.getUniqueId());
                // showFailed runs first, then execution falls into the next case, which logs and
                // calls loadFail.
                showFailed(platform.getUniqueId());
            case 4098: // load error
                Log.d(TAG, "load failed: " + platform.getUniqueId());
                loadFail(platform.getUniqueId());
                break;
            case 4097: // preload error
                Log.d(TAG, "preload failed: " + platform.getUniqueId());
                preloadFail(platform.getUniqueId());
                break;
        }
    }

    @Override
    public String getPlatformListString() {
        return FeedAdFactory.getInstance().getPlatformList();
    }

    @Override
    protected boolean isCallLoadSuccessFromChild(String ourBlockId) {
        // When the deploy exists, standBy leads to onStandBy delivering the stored list. True is
        // returned in both branches.
        FeedDeploy deploy = (FeedDeploy) mDirecter.getDeploy(ourBlockId);
        if (null != deploy) {
            standBy(deploy, ourBlockId);
        } else {
            LogUtil.d(TAG, "isCallLoadSuccessFromChild: didn't run in here");
        }
        return true;
    }

    @Override
    protected void receiveEventFromParent(FeedDeploy deploy, Result result) {
        // Code 1500 reaches the app as a load failure with the result's code and message. Code
        // 2002 is only logged, and any other code is ignored.
        switch (result.getCode()) {
            case 1500:
                deploy.getListener().onLoadFailed(result.getCode(), result.getMsg());
                break;
            case 2002:
                LogUtil.d(TAG, "receiveEventFromParent: should not into this branch");
                break;
        }
    }

    @Override
    protected BaseFeedAdAdapter createPlatformFrom(String blockId, Advertisers advertisers) {
        return FeedAdFactory.getInstance().obtainAdPlugin(advertisers.getThirdPartyName(),
                advertisers.getThirdPartyAppKey(),
                advertisers.getThirdPartyAppSecret(),
                blockId,
                advertisers.getThirdPartyBlockId(),
                advertisers.getLevel(),
                advertisers.getAdsVersion(),
                advertisers.isPriorConfig(),
                isShareMethod());
    }

    @Override
    public boolean canPass(String ourBlockId) {
        return true;
    }

    @Override
    public void onRelease(String ourBlockId, PlatformOwner platformOwner) {

    }

    @Override
    protected int getAdType() {
        // The same type value, 8, is written into the request in setEnvBeforePreload.
        return 8;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 1;
    }

    @Override
    public int upperLevelLoadSize() {
        return 2;
    }

    @Override
    protected boolean onPreload(BaseFeedAdAdapter baseFeedAdAdapter, FeedDeploy deploy, PlatformOwner platformOwner) {
        // Always reports success here; preload failures come back through dispatchEvent's preload
        // error case.
        baseFeedAdAdapter.preload();
        return true;
    }

    @Override
    protected void setEnvBeforePreload(BaseFeedAdAdapter baseFeedAdAdapter, FeedDeploy deploy,
                                       PlatformOwner platformOwner) {
        // The request carries the deploy's params, type 8 and the owner's media block id. It and
        // the deploy's context are set on the adapter before preload runs.
        AdRequest adRequest = new AdRequest();
        adRequest.setAdRequestParams(deploy.getParams());
        adRequest.setAdType(8);
        adRequest.setOurBlockId(platformOwner.getMediaBlockId());
        baseFeedAdAdapter.setRequest(adRequest);
        baseFeedAdAdapter.setContext(deploy.getContext());
    }

    @Override
    protected void onStandBy(FeedDeploy deploy, String blockId, PlatformOwner owner, BaseFeedAdAdapter baseFeedAdAdapter) {
        List<MGFeedData> datas;
        synchronized (mLockForModifyData) {
            // Read and remove happen under one lock, so a stored list is handed out at most once.
            // If nothing is stored for this platform, the listener receives null.
            datas = curDatas.get(owner.getPlatform());
            curDatas.remove(owner.getPlatform());
        }
        // The owner is marked consumed before the app's listener runs.
        consumed(owner.getUniqueKey());
        deploy.getListener().onLoaded(datas);
    }

    @Override
    protected void onShow(FeedDeploy feedDeploy, String s, PlatformOwner platformOwner,
                          BaseFeedAdAdapter baseFeedAdAdapter) {

    }


    /**
     * Every data getter passes straight through; only registerView and release add behaviour.
     */
    private class ValretixFeedAdProxy implements MGFeedData{
        private MGFeedData feedData;
        private BasicPlatform platform;

        public ValretixFeedAdProxy(MGFeedData feedData, BasicPlatform platform) {
            this.feedData = feedData;
            this.platform = platform;
        }

        @Override
        public String getActionText() {
            return feedData.getActionText();
        }

        @Override
        public String getDescription() {
            return feedData.getDescription();
        }

        @Override
        public String getIconUrl() {
            return feedData.getIconUrl();
        }

        @Override
        public String getImageUrl() {
            return feedData.getImageUrl();

        }

        @Override
        public double getRating() {
            return feedData.getRating();

        }

        @Override
        public String getTitle() {
            return feedData.getTitle();
        }

        @Override
        public void registerView(ViewGroup adContainer, ViewGroup parentContainer, List<View> clickableViews,
                                 List<View> creativeViews, MGFeedAd.FeedADInteractCallback listener) {
            // Stored under the wrapped item, replacing any earlier callback for it. The platform
            // gets null as its own callback, so the app hears about clicks and shows only through
            // dispatchEvent and this map.
            listenerMap.put(feedData, new InnerListener(feedData, listener));
            // The show is reported to the theater when the view is registered, before the wrapped
            // item's own registerView call.
            FeedTheater.this.onStanByADShow(platform.getMediaBlockId(), platform.getUniqueId());
            feedData.registerView(adContainer, parentContainer, clickableViews, creativeViews, null);
        }

        @Override
        public void release() {
            feedData.release();
            // The wrapped item is released first, then its callback is dropped, so later events
            // for it find no listener.
            listenerMap.remove(feedData);
        }
    }

    /**
     * Pairs a raw item with the app callback: onAdClicked maps to onClick and onAdShow to onShow.
     */
    private class InnerListener {
        private MGFeedData feedAd;
        private MGFeedAd.FeedADInteractCallback listener;

        public InnerListener(MGFeedData feedAd, MGFeedAd.FeedADInteractCallback listener) {
            this.feedAd = feedAd;
            this.listener = listener;
        }

        public void onAdClicked() {
            listener.onClick();
        }

        public void onAdShow() {
            listener.onShow();
        }

    }

}
