package com.torvenix.pellanix.core.messagemgr;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the thread of a given handler, one piece after another in the order given.
 */
public final class MessageManager {

    public interface Runner {
        void call();
    }

    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs runner on target's thread: at once when the caller is already on it, else queued behind
     * the work posted there before.
     */
    public void syncRunTargetHandler(Handler target, final Runner runner) {
        if (Looper.myLooper() == target.getLooper()) {
            runner.call();
        } else {
            target.post(new Runnable() {
                @Override
                public void run() {
                    runner.call();
                }
            });
        }
    }
}
