// Stand-in for the QQ mini-game SDK's host-app proxy, which no registry serves: the host app gives
// the player's account.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public interface MiniAppProxy {
    String getAccount();
}
