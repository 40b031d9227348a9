/*
 * Turns a View click into Listener.handleClick and passes the source id fixed at construction.
 * This lets one Listener tell apart clicks from many views.
 */
package com.torvenix.pellanix.appcenter.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener.handleClick(mSourceId, view);
    }

    public interface Listener {
        void handleClick(int sourceId, android.view.View callbackArg);
    }
}
