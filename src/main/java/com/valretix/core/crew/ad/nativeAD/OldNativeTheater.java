/*
 * Runs native ads whose data the platform puts into NativeCacheManager rather than returning it. A
 * cache ready event marks the platform ready. getNativeAdBean then picks a ready owner for a
 * block, records it with its deploy and platform in curPlatforms, and returns the cached bean. The
 * deploy is given this theater as its Communication during preload and routes the app's click,
 * close and exposure calls back here. Those calls find the recorded wrapper by the bean's block
 * id, so they act only between getNativeAdBean and onAdClose. Exposure calls the base show with
 * the recorded owner, and onShow draws the cached bean into the deploy's view.
 */
package com.valretix.core.crew.ad.nativeAD;

import android.util.Log;
import android.view.View;

import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.crew.Theater;
import com.valretix.core.crew.bean.Advertisers;
import com.valretix.core.crew.bean.Result;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.factory.OldNativeFactory;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.platform.nativead.BaseNativePlatform;

import java.util.HashMap;
import java.util.Map;

public class OldNativeTheater extends Theater<OldNativeDeploy, BaseNativePlatform> implements OldNativeDeploy.Communication {
    /**
     * Keyed by our block id, so a second getNativeAdBean for the same block replaces the first
     * wrapper, and later click, close and exposure calls act on the newer one.
     */
    private Map<String, InnerWrapper> curPlatforms = new HashMap<>();
    /**
     * Guards curPlatforms together with the ready check and owner choice in getNativeAdBean.
     */
    private Object mLockForModifyCurPlatforms = new Object();
    private Object showLock = new Object();

    @Override
    public void dispatchEvent(AdEvent event) {
        BasicPlatform platform = event.getPlatform();
        switch (event.getWhat()) {
            // Only marks the platform ready through sitDown; the ad data itself stays in
            // NativeCacheManager.
            case 2: // cache ready
                LogUtil.d(TAG, "onCacheReady:" + platform.getUniqueId());
                sitDown(platform.getMediaBlockId(), platform.getUniqueId());
                break;
            case 4098: // load error
                LogUtil.d(TAG, "onLoadFailed: platformID " + platform.getUniqueId() + " errorCode is " + event.getCode() + " msg" + event.getMsg());
                loadFail(platform.getUniqueId());
                break;
            case 4097: // preload error
                LogUtil.d(TAG, "onPreloadFailed: platformID " + platform.getUniqueId() + " errorCode is " + event.getCode() + " msg" + event.getMsg());
                preloadFail(platform.getUniqueId());
                break;
            case 4: // shown
                LogUtil.d(TAG, "onAdShow: " + platform.getUniqueId());
                // Returns early when the deploy or its listener is missing. Otherwise the
                // listener's onAdLoaded receives the media block id.
                OldNativeDeploy oldNativeDeploy = (OldNativeDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (oldNativeDeploy == null || oldNativeDeploy.getListener() == null) {
                    return;
                }
                oldNativeDeploy.getListener().onAdLoaded(platform.getMediaBlockId());
                break;
            case 8: // clicked
                LogUtil.d(TAG, "onAdClick: " + platform.getUniqueId());
                OldNativeDeploy clickDeploy = (OldNativeDeploy) mDirecter.getDeploy(platform.getMediaBlockId());
                if (clickDeploy == null || clickDeploy.getListener() == null) {
                    return;
                }
                clickDeploy.getListener().onAdClicked(platform.getMediaBlockId());
                break;
            case 16: // closed
                LogUtil.d(TAG, "onAdClose: " + platform.getUniqueId());
                break;
            case 4099: // show error
                LogUtil.d(TAG, "onShowFailed: platformID " + platform.getUniqueId() + " errorCode is " + event.getCode() + " msg" + event.getMsg());
                // Show errors go to preloadFailOrShowFail, unlike load and preload errors, which
                // have their own handlers above.
                preloadFailOrShowFail(platform.getUniqueId());
                break;
            case 4101: // error
                LogUtil.d(TAG, platform.getUniqueId() + " onError: code is "
                        + event.getCode() + " msg is " + event.getMsg());
                break;
        }

    }

    @Override
    public NativeAdBeanPro getNativeAdBean(String blockID) {
        InnerWrapper wrapper;
        synchronized (mLockForModifyCurPlatforms) {
            // Returns null when no platform is ready for the block. The ready check, owner choice,
            // map update and inUse marking all happen under the same lock.
            if (!isReady(blockID)) {
                return null;
            }
            PlatformOwner owner = choosePlatformOwner(blockID);
            wrapper = new InnerWrapper();
            wrapper.owner = owner;
            wrapper.deploy = (OldNativeDeploy) mDirecter.getDeploy(blockID);
            wrapper.baseNativePlatform = (BaseNativePlatform) owner.getPlatform();
            curPlatforms.put(blockID, wrapper);
            owner.getState().inUse(wrapper.owner);
        }
        // Read outside the lock, keyed by the block id and the chosen platform's third party name.
        NativeAdBeanPro nativeAdBeanPro = NativeCacheManager.getInstance()
                .getNativeCache(blockID, wrapper.baseNativePlatform.getThirdPartyName());
        return nativeAdBeanPro;
    }

    @Override
    public String getPlatformListString() {
        return OldNativeFactory.getInstance().getPlatformList();
    }

    @Override
    public void onAdClick(View bindView, Map<String, Float> params, NativeAdBeanPro nativeAdBeanPro) {
        InnerWrapper wrapper;
        // The platform's click runs while the lock is held, so onAdClose cannot remove the wrapper
        // during the call. A missing wrapper only logs.
        synchronized (mLockForModifyCurPlatforms) {
            wrapper = curPlatforms.get(nativeAdBeanPro.ourBlockId);
            if (wrapper == null) {
                Log.e("tag_valretix", "Click ad failed: The AD data has been modified or destroyed.");
                return;
            }
            wrapper.baseNativePlatform.click(bindView, params, nativeAdBeanPro);
        }
    }

    @Override
    public void onAdClick(View bindView, NativeAdBeanPro nativeAdBeanPro) {
        InnerWrapper wrapper;
        // Same lookup as the other overload, but without the params map.
        synchronized (mLockForModifyCurPlatforms) {
            wrapper = curPlatforms.get(nativeAdBeanPro.ourBlockId);
            if (wrapper == null) {
                Log.e("tag_valretix", "Click ad failed: The AD data has been modified or destroyed.");
                return;
            }
            wrapper.baseNativePlatform.click(bindView, nativeAdBeanPro);
        }
    }

    @Override
    public void onAdClose(View bindView, NativeAdBeanPro nativeAdBeanPro) {
        InnerWrapper wrapper;
        synchronized (mLockForModifyCurPlatforms) {
            wrapper = curPlatforms.get(nativeAdBeanPro.ourBlockId);
            if (wrapper == null) {
                Log.e("tag_valretix", "Close ad failed: The AD data has been modified or destroyed.");
                return;
            }
            // The entry is removed before unbinding. Later click or exposure calls for this block
            // then log an error and return until getNativeAdBean runs again.
            curPlatforms.remove(nativeAdBeanPro.ourBlockId);
            wrapper.baseNativePlatform.unbindView(bindView, nativeAdBeanPro);
        }
    }

    @Override
    public void onAdExposure(View bindView, NativeAdBeanPro nativeAdBeanPro) {
        InnerWrapper wrapper;
        synchronized (mLockForModifyCurPlatforms) {
            wrapper = curPlatforms.get(nativeAdBeanPro.ourBlockId);
            if (wrapper == null) {
                Log.e("tag_valretix", "Show ad failed: The AD data has been modified or destroyed.");
                return;
            }
            // show uses the deploy and owner recorded when the bean was handed out, and the owner
            // is then marked consumed, both under the lock.
            show(wrapper.deploy, wrapper.owner.getMediaBlockId(), wrapper.owner);
            consumed(wrapper.owner.getUniqueKey());
        }
    }

    @Override
    protected boolean isCallLoadSuccessFromChild(String ourBlockId) {
        // Always true. onStandBy is empty here because the data is read later through
        // getNativeAdBean.
        return true;
    }

    @Override
    protected int getAdType() {
        return 5;
    }

    @Override
    public int upperLevelLoadSize() {
        return 0;
    }

    @Override
    public int lowerLevelLoadSize() {
        return 0;
    }

    @Override
    protected void receiveEventFromParent(OldNativeDeploy nativeDeploy, Result result) {
        // Codes 1500 and 2002 both reach the listener's onAdLoadFailed with block id, code and
        // message, provided a listener is set.
        switch (result.getCode()) {
            case 1500:
                if (nativeDeploy.getListener() != null) {
                    nativeDeploy.getListener().onAdLoadFailed(result.getBlockID(), result.getCode(), result.getMsg());
                }
                break;
            case 2002:
                if (nativeDeploy.getListener() != null) {
                    nativeDeploy.getListener().onAdLoadFailed(result.getBlockID(), result.getCode(),
                            result.getMsg());
                }
                break;
        }
    }

    @Override
    protected BaseNativePlatform createPlatformFrom(String ourBlockId, Advertisers advertisers) {
        return OldNativeFactory.getInstance().obtainAdPlugin(advertisers.getThirdPartyName(),
                advertisers.getThirdPartyAppKey(),
                advertisers.getThirdPartyAppSecret(),
                ourBlockId,
                advertisers.getThirdPartyBlockId(),
                advertisers.getLevel(),
                advertisers.getAdsVersion(),
                advertisers.isPriorConfig(),
                isShareMethod());
    }

    @Override
    public void onRelease(String ourBlockId, PlatformOwner platformOwner) {

    }

    @Override
    protected boolean onPreload(BaseNativePlatform baseNativePlatform, OldNativeDeploy oldNativeDeploy, PlatformOwner platformOwner) {
        platformOwner.getAdvertisers();
        // Registered before preload so the deploy's click, close and exposure calls come back to
        // this theater.
        oldNativeDeploy.setCommunication(this);
        baseNativePlatform.preload();
        return true;
    }

    @Override
    protected void setEnvBeforePreload(BaseNativePlatform baseNativePlatform, OldNativeDeploy oldNativeDeploy, PlatformOwner platformOwner) {
        // Only the context is set before preload; no request object is built.
        baseNativePlatform.setContext(oldNativeDeploy.getContext());
    }

    @Override
    protected void onStandBy(OldNativeDeploy nativeDeploy, String ourBlockId,
                             PlatformOwner owner, BaseNativePlatform platform) {

    }

    @Override
    protected void onShow(OldNativeDeploy nativeDeploy, String ourBlockId,
                          PlatformOwner owner, BaseNativePlatform platform) {
        // Draws the bean cached under this block id and the platform's third party name into the
        // deploy's view.
        platform.show(NativeCacheManager.getInstance().getNativeCache(ourBlockId, platform.getThirdPartyName()), nativeDeploy.getView());

    }

    /**
     * What getNativeAdBean records for one block: the chosen platform, its deploy and its owner.
     */
    private class InnerWrapper {
        BaseNativePlatform baseNativePlatform;
        OldNativeDeploy deploy;
        PlatformOwner owner;
    }

}
