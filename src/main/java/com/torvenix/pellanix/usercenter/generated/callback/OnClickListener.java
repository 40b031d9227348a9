/*
 * Adapts View.OnClickListener so that many views can share one Listener. Each instance carries a
 * sourceId that tells the shared Listener which view was clicked.
 */
package com.torvenix.pellanix.usercenter.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public interface Listener {
        void onViewClicked(int sourceId, android.view.View view);
    }

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onClick(android.view.View view) {
        // mListener is called without a null check, so the constructor must receive a non-null
        // listener.
        mListener.onViewClicked(mSourceId, view);
    }
}
