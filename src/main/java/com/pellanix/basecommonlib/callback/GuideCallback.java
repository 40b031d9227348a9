package com.pellanix.basecommonlib.callback;

/** Told when a guide overlay is tapped, with the overlay's type. */
public interface GuideCallback<T> {
    void onResult(T param);
}
