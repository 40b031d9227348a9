// Stand-in for the QQ mini-game SDK's proxy registry, which no registry serves: a proxy set with
// register() is returned by get(); without one, the stand-ins below answer (the permission check
// and the agreement signature; the host app registers its MiniAppProxy).
package com.tencent.qqmini.sdk.core.proxy;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.IPermissionManagerProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;

import useragreement.UserAgreementStore;

import java.util.HashMap;
import java.util.Map;

public class ProxyManager {
    private static final Map<Class<?>, Object> proxies = new HashMap<>();

    static {
        register(IPermissionManagerProxy.class, new IPermissionManagerProxy() {
            @Override
            public void requestForPermission(Context context, String permission, RequestListener listener) {
                listener.onResult(context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        });
        register(ChannelProxy.class, new ChannelProxy() {
            @Override
            public void signMiniGameUserAgreement(String appId, String version, SignCallback callback) {
                MiniAppProxy host = get(MiniAppProxy.class);
                UserAgreementStore.saveAgreement(appId, host == null ? "" : host.getAccount(), true);
                callback.onResult(true);
            }
        });
    }

    public static synchronized <T> void register(Class<T> type, T proxy) {
        proxies.put(type, proxy);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        return (T) proxies.get(type);
    }
}
