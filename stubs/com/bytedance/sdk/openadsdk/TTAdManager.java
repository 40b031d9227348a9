// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: the ad manager that hands out loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
