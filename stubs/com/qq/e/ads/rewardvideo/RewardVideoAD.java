// Stand-in for the GDT ad SDK, which no registry serves: the reward video. It loads no ad: a load reports "no ad", and there is nothing to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) listener.onError(AdError.noFill());
    }

    public void showAD() {
    }
}
