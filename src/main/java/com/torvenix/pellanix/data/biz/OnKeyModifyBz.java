package com.torvenix.pellanix.data.biz;

import com.torvenix.pellanix.core.inter.RemoteProxy;

/**
 * 一键修改的服务机制: the one-key help list's link to the modifier's engine, over the modifier client's local socket
 * (core RemoteProxy).
 */
public class OnKeyModifyBz {

    /** The link's state as the list reads it: 1 connected, 0 not. */
    public static class SocketCtrl {
        public int getConnectStatus() {
            return RemoteProxy.getInstance().isConnected() ? 1 : 0;
        }
    }

    private static final SocketCtrl SOCKET_CTRL = new SocketCtrl();

    public static SocketCtrl getSocketCtrl() {
        return SOCKET_CTRL;
    }

    /** Connects again off the main thread (a connect may wait for the engine up to five seconds). */
    public static void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteProxy.getInstance().connect();
            }
        }, "onekey-connect").start();
    }
}
